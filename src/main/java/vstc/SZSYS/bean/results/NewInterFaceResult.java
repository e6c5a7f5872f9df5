package vstc.SZSYS.bean.results;

/**
 * Consultation summary: change is true while there is news the user has not seen.
 */
public class NewInterFaceResult {
    private boolean change;

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}

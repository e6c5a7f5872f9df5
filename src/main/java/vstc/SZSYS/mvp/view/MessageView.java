/*
 * The callback through which the presenter hands over the fetched summary.
 */
package vstc.SZSYS.mvp.view;

import vstc.SZSYS.bean.results.NewInterFaceResult;

public interface MessageView {
    void showSummaryChange(NewInterFaceResult newInterFaceResult);
}

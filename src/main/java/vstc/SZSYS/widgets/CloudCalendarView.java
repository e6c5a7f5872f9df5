/*
 * Builds a seven-column grid for the month current at construction: leading blank cells push the
 * 1st into its weekday column, then there is one cell per day. A tap on a numbered cell is turned
 * back into a full date using the stored month.
 */
package vstc.SZSYS.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The days of the current month, a week a row from Sunday; a tapped day goes to the listener as
 * yyyy-MM-dd.
 */
public class CloudCalendarView extends GridView implements AdapterView.OnItemClickListener {
    private final Calendar month = Calendar.getInstance();
    private OnDayPickListener onDayPickListener;

    public interface OnDayPickListener {
        void onDayPick(String day);
    }

    public CloudCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        month.set(Calendar.DAY_OF_MONTH, 1);
        List<String> cells = new ArrayList<>();
        // Pads from Sunday up to the 1st's weekday; if the 1st is a Wednesday (DAY_OF_WEEK 4),
        // blanks go in for 1, 2 and 3, so the 1st lands in the fourth column.
        for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
            cells.add("");
        }
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            cells.add(String.valueOf(day));
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, cells));
        setOnItemClickListener(this);
    }

    public void setOnDayPickListener(OnDayPickListener onDayPickListener) {
        this.onDayPickListener = onDayPickListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String day = (String) getItemAtPosition(position);
        // Blank padding cells have empty text and are ignored. MONTH is zero-based, so day 5 of
        // December 2026 (MONTH 11) becomes 2026-12-05.
        if (day.length() > 0 && onDayPickListener != null) {
            onDayPickListener.onDayPick(String.format(Locale.US, "%d-%02d-%02d", month.get(Calendar.YEAR),
                    month.get(Calendar.MONTH) + 1, Integer.parseInt(day)));
        }
    }
}

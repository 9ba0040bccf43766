/*
 * Shows bonus operations in a RecyclerView, one row per OperationData with its title, signed bonus
 * amount and date. The current list is held by reference. showAll and filter each replace it
 * whole, then redraw every row. filter keeps only the operations dated on or after the start of
 * the chosen period. Each row's tap sends that operation's orderId to the listener given at
 * construction.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.telnelio.wine.R;
import ru.telnelio.wine.service.api.responses.operations.OperationData;

/**
 * The bonus operations list: title, bonuses and date of each. It shows all of them or those of one
 * period back from today; a tap hands the operation's order id on.
 */
public class OperationsAdapter extends RecyclerView.Adapter<OperationsAdapter.Holder> {

    /**
     * Period codes for filter. TODAY, and any code not listed here, leave the start at today's
     * midnight, so only operations dated today or later pass.
     */
    public static final int TODAY = 0;
    public static final int WEEK = 1;
    public static final int MONTH = 2;
    public static final int QUARTER = 3;
    public static final int YEAR = 4;

    public interface OnOperationClickListener {
        void onOperationClick(String orderId);
    }

    /**
     * Not final because showAll and filter swap the reference; every bind and every count reads
     * whichever list is current.
     */
    private List<OperationData> shown;
    private final OnOperationClickListener listener;

    public OperationsAdapter(List<OperationData> items, OnOperationClickListener listener) {
        this.shown = items;
        this.listener = listener;
    }

    public void showAll(List<OperationData> items) {
        shown = items;
        notifyDataSetChanged();
    }

    /**
     * Keeps the operations dated from the start of [period] up to now; an operation whose date
     * can't be read is left out.
     */
    public void filter(List<OperationData> items, int period) {
        Calendar from = Calendar.getInstance();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        // The start is today at 00:00:00.000 local time, moved back per period. For example, on
        // 15.03 WEEK gives 08.03, MONTH gives 15.02, QUARTER gives 15.12 of the year before and
        // YEAR gives 15.03 of the year before.
        if (period == WEEK) from.add(Calendar.DAY_OF_YEAR, -7);
        else if (period == MONTH) from.add(Calendar.MONTH, -1);
        else if (period == QUARTER) from.add(Calendar.MONTH, -3);
        else if (period == YEAR) from.add(Calendar.YEAR, -1);
        // A parsed date lands at midnight local time, so comparing it with a midnight start keeps
        // the boundary day itself.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        List<OperationData> kept = new ArrayList<>();
        for (OperationData item : items) {
            try {
                Date date = format.parse(item.date);
                // An operation is kept when its date is on or after the start. Only this lower
                // bound is checked, so a date later than today is kept as well.
                if (!date.before(from.getTime())) kept.add(item);
            } catch (ParseException | NullPointerException e) {
                // no readable date: in no period
            }
        }
        shown = kept;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_operation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        OperationData item = shown.get(position);
        holder.title.setText(item.title);
        // A positive amount gets a plus sign; a negative one prints its own minus, and zero prints
        // bare.
        holder.bonuses.setText((item.bonuses > 0 ? "+" : "") + item.bonuses);
        holder.date.setText(item.date);
        // The lambda captures this row's item, so a tap reports the orderId bound here.
        holder.itemView.setOnClickListener(v -> listener.onOperationClick(item.orderId));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView bonuses;
        final TextView date;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.operation_title);
            bonuses = view.findViewById(R.id.operation_bonuses);
            date = view.findViewById(R.id.operation_date);
        }
    }
}

/*
 * Shows strings as single-choice rows and checks the row equal to the value given at construction.
 * A tap passes that row's string to the callback. The check never moves on a tap, because current
 * is fixed, so the callback decides what follows. setStands swaps the whole list.
 */
package stands;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The server stands to choose from, the one in use checked; a tap on a row hands its stand on.
 */
public class StandsAdapter extends RecyclerView.Adapter<StandsAdapter.StandHolder> {

    /**
     * Compared with equals, so a null here checks no row. Each stand must be non-null, because
     * bind calls equals on it.
     */
    private final String current;
    private List<String> stands;
    private final Consumer<String> onSelected;

    public StandsAdapter(String current, List<String> stands, Consumer<String> onSelected) {
        this.current = current;
        this.stands = stands;
        this.onSelected = onSelected;
    }

    public void setStands(List<String> stands) {
        this.stands = stands;
        // Nothing is diffed, so every row is rebound. The list is held by reference, so later
        // changes to it are not announced unless setStands is called again.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public StandHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's single-choice layout has a CheckedTextView as its root, which is what
        // lets this cast hold.
        return new StandHolder((CheckedTextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StandHolder holder, int position) {
        String stand = stands.get(position);
        holder.text.setText(stand);
        holder.text.setChecked(stand.equals(current));
        // The listener is replaced on every bind, so a recycled row reports the stand it now
        // shows, not the one it showed before.
        holder.text.setOnClickListener(v -> onSelected.accept(stand));
    }

    @Override
    public int getItemCount() {
        return stands.size();
    }

    static class StandHolder extends RecyclerView.ViewHolder {
        final CheckedTextView text;

        StandHolder(CheckedTextView text) {
            super(text);
            this.text = text;
        }
    }
}

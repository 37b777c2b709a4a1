package com.telvelix.dm_recyclerview.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.filmography.R;

import com.telvelix.dm_recyclerview.model.Footer;
import com.telvelix.dm_recyclerview.vh.BaseViewHolder;

import java.util.List;

/**
 * Base recyclerview adapter associated with a list of items of the same type.
 */
public abstract class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * List of items to display.
     */
    private final List items;
    /**
     * Base type for the items.
     */
    private final Class itemType;

    /**
     * @param items    List of items to display.
     * @param itemType Base type for the items.
     */
    protected Adapter(List items, Class itemType) {
        // Held by reference, not copied, so changes to the caller's list show in getItemCount.
        this.items = items;
        this.itemType = itemType;
    }

    /**
     * @return How many items match with the generic type specified.
     */
    public int countOfType() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            // isInstance also counts subclasses of the item type; items of other types are
            // skipped.
            if (itemType.isInstance(items.get(i))) {
                count++;
            }
        }
        return count;
    }

    public List getItems() {
        return items;
    }

    public Class getItemType() {
        return itemType;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }


    /**
     * position is the adapter position of the tapped row.
     */
    public interface ItemClickListener {
        void onItemClick(final View view, final int position);
    }


    /**
     * Row for a Footer item; nothing is bound because it only shows a progress bar.
     */
    public static class FooterViewHolder extends BaseViewHolder<Footer> {
        final ProgressBar progressBar;

        public FooterViewHolder(View rootView) {
            super(rootView);
            this.progressBar = rootView.findViewById(R.id.dm_progress_bar);
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        @Override
        public void bindData(Footer footer) {
        }
    }
}

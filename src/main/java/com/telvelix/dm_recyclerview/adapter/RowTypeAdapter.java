/*
 * Maps each item's exact class to a registered row type, and that row type's index in the array
 * serves as the RecyclerView view type. onCreateViewHolder inflates the type's layout and builds
 * its holder by reflection, using a View-only constructor or, for clickable holders, a
 * View-plus-two-listeners constructor. It then fills fields annotated @Required from the row's
 * injections map. onBindViewHolder passes the item at the given position to the holder's bindData,
 * so each holder must accept the item class it was registered for.
 */
package com.telvelix.dm_recyclerview.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.telvelix.dm_recyclerview.vh.BaseViewHolder;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.dm_recyclerview.vh.EmptyViewHolder;
import com.telvelix.dm_recyclerview.vh.Required;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * An adapter that uses different types of rows.
 */
public class RowTypeAdapter extends Adapter {

    private static final String TAG = RowTypeAdapter.class.getSimpleName();

    /**
     * The order is fixed at build time; an index into this array is the view type that
     * getItemViewType returns and onCreateViewHolder reads back.
     */
    private final RowType[] rowTypes;


    RowTypeAdapter(List items, Class itemType, RowType... rowTypes) {
        super(items, itemType);
        this.rowTypes = rowTypes;
    }

    /**
     * Only fields declared on the holder's own class are scanned, not inherited ones. A map entry
     * whose value is null counts as missing.
     */
    private void injectFields(BaseViewHolder viewHolder, Map<String, Object> injections) {
        final Class viewHolderClass = viewHolder.getClass();

        for (Field field : viewHolderClass.getDeclaredFields()) {
            Required fieldAnnotation = field.getAnnotation(Required.class);

            if (fieldAnnotation != null) {

                // A field with a matching non-null entry is made accessible first, so private
                // fields can be injected too.
                if (injections != null && injections.get(field.getName()) != null) {
                    field.setAccessible(true);
                    Object toInject = injections.get(field.getName());
                    try {
                        field.set(viewHolder, toInject);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException("cannot inject as argument the object " + toInject + " in the  field "
                                + field.getName(), e);
                    }
                } else if (fieldAnnotation.required()) {
                    // When no usable value exists, a field whose annotation is required fails
                    // holder creation here, while one marked required = false keeps its current
                    // value.
                    throw new RuntimeException("Field " + field.getName() + " for " + viewHolderClass.getSimpleName() + "  is  annotated with @VhInject but the object to set was not found in the injections map!!");
                }

            }
        }
    }

    /**
     * Logs the error, its cause, and every public and declared constructor of the holder class,
     * which helps spot a signature mismatch. It then always throws, so it never returns normally.
     */
    private void logAndThrowCreateError(Exception e, RowType rowType) {
        Log.e(TAG, e.getMessage(), e);
        // Constructor.newInstance wraps an exception thrown inside the constructor in
        // InvocationTargetException, so the real error is usually this cause.
        if (e.getCause() != null) {
            Log.e(TAG, e.getCause().getMessage(), e.getCause());
        }
        final Constructor[] constructors = rowType.getViewHolderClass().getConstructors();
        for (Constructor aConstructor : constructors) {
            Log.i(TAG, "constuctor: " + aConstructor);
        }
        final Constructor[] declaredConstructors = rowType.getViewHolderClass().getDeclaredConstructors();
        for (Constructor aConstructor : declaredConstructors) {
            Log.i(TAG, "declared constructor: " + aConstructor);
        }
        throw new RuntimeException("Cannot instantiate viewholder : " + rowType.getViewHolderClass(), e);
    }

    @Override
    public int getItemViewType(int position) {

        // The lookup uses exact class equality, so a subclass of a registered class finds no row
        // type, and the first match wins if a class is registered twice. For example, with Library
        // registered first and AboutInfo second, a Library item yields 0 and an AboutInfo item
        // yields 1.
        Class clasz = getItems().get(position).getClass();
        int i = 0;
        for (RowType rowType : rowTypes) {
            if (rowType.getRowClass().equals(clasz)) {
                return i;
            }
            i++;
        }
        // When no row type matches, every registered row type is listed in the exception message.
        StringBuilder info = new StringBuilder();
        for (RowType rowType : rowTypes) {
            info.append(rowType);
        }
        throw new IllegalArgumentException("mapping for object " + clasz + " not found, " + info.toString());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The raw BaseViewHolder type accepts any item; type agreement relies on getItemViewType
        // having chosen the holder registered for this item's class.
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        Object object = getItems().get(position);
        baseViewHolder.bindData(object);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowType rowType = rowTypes[viewType];
        // A layout provider, when present, takes priority over the fixed id and is asked again
        // each time a holder is created.
        final int rowLayout = rowType.layoutProvider != null ? rowType.layoutProvider.getLayoutId() : rowType.getLayoutId();
        View rootView = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);

        // A row type with no holder class gets a plain EmptyViewHolder and skips injection.
        if (rowType.getViewHolderClass() == null) {
            return new EmptyViewHolder(rootView);
        } else {
            BaseViewHolder holder;
            try {
                // getConstructor finds only public constructors: clickable holders need (View,
                // ItemClickListener, ItemClickListener), and all other holders need (View).
                if (DmClickableViewHolder.class.isAssignableFrom(rowType.getViewHolderClass())) {
                    Class[] paramsTypes = {View.class, Adapter.ItemClickListener.class, Adapter.ItemClickListener.class};
                    Constructor constructor = rowType.getViewHolderClass().getConstructor(paramsTypes);
                    holder = (BaseViewHolder) constructor.newInstance(rootView, rowType.getItemClickListener(), rowType.getLongClickListener());
                } else {
                    Class[] paramsTypes = {View.class};
                    Constructor constructor = rowType.getViewHolderClass().getConstructor(paramsTypes);
                    holder = (BaseViewHolder) constructor.newInstance(rootView);
                }
                // Injection runs after construction, so injected fields are still null while the
                // holder's constructor runs.
                injectFields(holder, rowType.getInjections());
                return holder;
            } catch (Exception e) {
                logAndThrowCreateError(e, rowType);
            }
        }
        // Reached only if logAndThrowCreateError returned, which it never does; the line meets the
        // method's need for a return path.
        throw new RuntimeException("viewHolder creation error");
    }


    /**
     * One row kind: the item class, the holder class, a fixed layout id or a layout provider, an
     * optional click listener and an optional injections map. All fields are final.
     */
    public static class RowType {
        private final Class rowClass;
        private final Class<? extends RecyclerView.ViewHolder> viewHolderClass;
        private final int layoutId;
        private final LayoutIdProvider layoutProvider;
        private final Adapter.ItemClickListener itemClickListener;
        private final Map<String, Object> injections;
        private final Adapter.ItemClickListener longClickListener;

        /**
         * Fixed-layout form; the long click listener and the layout provider are left null.
         */
        RowType(Class rowClass, Class<? extends BaseViewHolder> viewHolderClass, @LayoutRes int layoutId, Adapter.ItemClickListener itemClickListener, Map<String, Object> injections) {
            this.rowClass = rowClass;
            this.viewHolderClass = viewHolderClass;
            this.layoutId = layoutId;
            this.itemClickListener = itemClickListener;
            this.injections = injections;
            this.longClickListener = null;
            this.layoutProvider = null;
        }

        /**
         * Provider form; layoutId is stored as -1 and is not read, because onCreateViewHolder
         * prefers the non-null provider.
         */
        RowType(Class rowClass, Class<? extends BaseViewHolder> viewHolderClass, LayoutIdProvider layoutIdProvider, Adapter.ItemClickListener itemClickListener, Map<String, Object> injections) {
            this.rowClass = rowClass;
            this.viewHolderClass = viewHolderClass;
            this.layoutId = -1;
            this.itemClickListener = itemClickListener;
            this.injections = injections;
            this.longClickListener = null;
            this.layoutProvider = layoutIdProvider;
        }

        public Map<String, Object> getInjections() {
            return injections;
        }

        int getLayoutId() {
            return layoutId;
        }

        public Adapter.ItemClickListener getLongClickListener() {
            return longClickListener;
        }

        Adapter.ItemClickListener getItemClickListener() {
            return itemClickListener;
        }

        Class getRowClass() {
            return rowClass;
        }

        Class<? extends RecyclerView.ViewHolder> getViewHolderClass() {
            return viewHolderClass;
        }

        @Override
        public String toString() {
            return "RowType{" +
                    "rowClass=" + rowClass +
                    ", viewHolder=" + viewHolderClass +
                    ", layoutId=" + layoutId +
                    ", recyclerViewOnItemClickListener=" + itemClickListener +
                    ", listenerLong=" + longClickListener +
                    ", injections=" + injections +
                    '}';
        }
    }
}

/*
 * Base holder that binds one item of type T to its view through bindData.
 */
package com.telvelix.dm_recyclerview.vh;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

	public BaseViewHolder(final View parent) {
		super(parent);
	}

	public abstract void bindData(T data);
}

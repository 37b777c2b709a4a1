/*
 * Holder for a view that shows no item data; binding ignores its argument.
 */
package com.telvelix.dm_recyclerview.vh;

import android.view.View;

public class EmptyViewHolder extends BaseViewHolder<Object> {

	public EmptyViewHolder(View parent) {
		super(parent);
	}
	
	@Override
	public void bindData(Object data) {
		//nothing to do here		
	}
}

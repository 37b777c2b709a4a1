/*
 * Runs a page load for a fragment on a background thread and hands the result back on the main
 * thread. The fragment is held weakly, so a pending task does not keep it alive; doInBackground
 * calls its loadData, and onPostExecute passes the DataSource and the stored LoadMode to
 * onLoadFinished.
 */
package com.telvelix.dm_recyclerview.rv;

import android.os.AsyncTask;

import com.telvelix.dm_recyclerview.model.DataSource;
import com.telvelix.dm_recyclerview.model.Either;
import com.telvelix.dm_recyclerview.model.PageRequest;

import java.lang.ref.WeakReference;
import java.util.List;

public class LoadDataTask extends AsyncTask<Void, Void, DataSource> {

	private final WeakReference<BaseRecyclerFragment> fragmentRef;
	private final PageRequest pageRequest;
	private final BaseRecyclerFragment.LoadMode loadMode;

	public LoadDataTask(PageRequest pageRequest, BaseRecyclerFragment.LoadMode loadMode,
                        BaseRecyclerFragment fragment) {

		this.pageRequest = pageRequest;
		this.loadMode = loadMode;
		this.fragmentRef = new WeakReference<>(fragment);
	}

	@Override
	protected DataSource doInBackground(Void... params) {
		// Any exception thrown here becomes a source whose fetch reports a Left and whose
		// matchesCount is false for every count.
		try {
			return fragmentRef.get().loadData(pageRequest);
		} catch (Exception e) {
			return new DataSource() {

				@Override
				public Either<String, List> fetch() {
					return Either.ofLeft("---");
				}

				@Override
				public boolean matchesCount(int count) {
					return false;
				}
			};
		}
	}

	@Override
	protected void onPostExecute(DataSource result) {
		// A fragment that has been collected or detached gets no result; the loaded source is
		// dropped.
		if (fragmentRef.get() != null && fragmentRef.get().isAdded()) {
			fragmentRef.get().onLoadFinished(result, loadMode);
		}
	}
}

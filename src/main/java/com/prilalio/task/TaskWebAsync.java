/*
 * Runs one background job whose work comes entirely from a listener. AsyncTask calls onTaskStart
 * on the UI thread, then onTaskExecute on a worker thread, then either onTaskFinished with its
 * return value or onTaskCancel. The task itself only carries a url, a tag and a parameter object
 * to pass along. The listener must be set before execute is called, because each step skips its
 * callback when the listener is null.
 */
package com.prilalio.task;

import android.os.AsyncTask;

/************************************************************************
 * Purpose:TODO(继承web异步任务)
 * Description:继承web异步任务
 **********************************************************************/
public class TaskWebAsync extends AsyncTask<Integer, Integer, Object> {

	private String tag = null;
	private String url = null;
	private Object paramObj = null;
	public Object obj = null;
	private OnWebAsyncTaskListener onTaskListener = null;
	;

	public TaskWebAsync(String url, String tag, Object obj) {
		this.url = url;
		this.tag = tag;
		this.paramObj = obj;
	}

	public String getTag() {
		return tag;
	}

	public void setOnTaskListener(OnWebAsyncTaskListener onTaskListener) {
		this.onTaskListener = onTaskListener;
	}

	@Override
	protected Object doInBackground(Integer... params) {

		if (onTaskListener != null) {
			// Whatever the listener returns here becomes the result handed to onPostExecute and
			// then to onTaskFinished.
			return onTaskListener.onTaskExecute(this, url, paramObj);
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object result) {

		if (onTaskListener != null) {
			onTaskListener.onTaskFinished(this, result);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();

		if (onTaskListener != null) {
			onTaskListener.onTaskCancel(this);
		}
	}

	@Override
	protected void onPreExecute() {

		if (onTaskListener != null) {
			onTaskListener.onTaskStart(this);
		}
	}

	/*****************************************************************
	 * Purpose:TODO(自定义接口)
	 * Description:自定义接口
	 *****************************************************************/
	public interface OnWebAsyncTaskListener {
		public void onTaskStart(TaskWebAsync task);

		public void onTaskCancel(TaskWebAsync task);

		public Object onTaskExecute(TaskWebAsync task, String url, Object obj);

		public void onTaskFinished(TaskWebAsync task, Object result);
	}
}

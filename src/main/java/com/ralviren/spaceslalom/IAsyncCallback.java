/*
 * Declares two no-argument, no-result callback methods that implementers must supply.
 */
package com.ralviren.spaceslalom;

public interface IAsyncCallback {
	public void workToDo();

	public void onComplete();
}

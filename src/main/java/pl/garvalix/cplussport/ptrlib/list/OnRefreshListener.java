package pl.garvalix.cplussport.ptrlib.list;

/**
 * Called when the user pulls a refreshable view down from its top.
 */
public interface OnRefreshListener {

	public void onRefresh();

}

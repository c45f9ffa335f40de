/*
 * Handles a tap in the sport/league list, stores the choice in TableTab's static selection and
 * starts loading on a background thread. In mode 0 it clears the old rows, picks
 * TablesLoadedHandler as the completion target, shows or hides the colour legend and runs
 * TablesFetchRunnable. In mode 1 it fills and binds the division list, picks DismissDialogHandler
 * and runs TableLoaderTask, then flips to the division list. Before each thread starts, a progress
 * dialog is shown and the loading flag is set.
 */
package pl.garvalix.cplussport.tabele;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import com.cyfraplus.canalsport.R;

import pl.garvalix.cplussport.model.Emblem;

final class KindClickListener implements AdapterView.OnItemClickListener {
	final TableTab tableTab;

	KindClickListener(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TableTab.selectedLeague = tableTab.leagues.get(position);
		TableTab.selectedLeagueIndex = position;

		// In mode 0 nothing is fetched for a league with id -1; in mode 1 the id only decides
		// whether divisions are refilled, and the fetch starts either way.
		if (TableTab.sportMode == 0) {
			if (TableTab.selectedLeague.id != -1) {
				tableTab.teamRows.clear();
				TableTab.tablesXml = "[{}]";

				// Assigned before the thread starts because the worker sends its completion
				// message to whatever handler this static field holds when it finishes.
				TableTab.tablesLoadedHandler = new TablesLoadedHandler(tableTab);
				
				// Leagues 10 and 18 hide all four swatches and their labels; every other league
				// shows all eight views again, undoing an earlier hide.
				if(TableTab.selectedLeague.id == 10 || TableTab.selectedLeague.id == 18) {
					tableTab.colorSwatch1.setVisibility(View.GONE);
					tableTab.colorSwatch2.setVisibility(View.GONE);
					tableTab.colorSwatch3.setVisibility(View.GONE);
					tableTab.colorSwatch4.setVisibility(View.GONE);
					
					tableTab.colorLabel1.setVisibility(View.GONE);
					tableTab.colorLabel2.setVisibility(View.GONE);
					tableTab.colorLabel3.setVisibility(View.GONE);
					tableTab.colorLabel4.setVisibility(View.GONE);
				} else {
					tableTab.colorSwatch1.setVisibility(View.VISIBLE);
					tableTab.colorSwatch2.setVisibility(View.VISIBLE);
					tableTab.colorSwatch3.setVisibility(View.VISIBLE);
					tableTab.colorSwatch4.setVisibility(View.VISIBLE);
					
					tableTab.colorLabel1.setVisibility(View.VISIBLE);
					tableTab.colorLabel2.setVisibility(View.VISIBLE);
					tableTab.colorLabel3.setVisibility(View.VISIBLE);
					tableTab.colorLabel4.setVisibility(View.VISIBLE);
				}
				
				// The dialog is stored on tableTab before the thread starts, since the worker and
				// the completion handler reach it through that field.
				tableTab.progressDialog = ProgressDialog.show(tableTab.activity, "", "Pobieram dane. Proszę czekać...", true);
				// The worker's loop only runs while this flag is true, so it must be set before
				// the thread starts.
				tableTab.loading = true;
				(new Thread(new TablesFetchRunnable(tableTab))).start();
			}
		} else if (TableTab.sportMode == 1) {
			if (TableTab.selectedLeague.id != -1) {
				tableTab.divisions.clear();

				// Divisions are built only for the first entry: six emblems, three with the
				// eastern image and three with the western one. For other entries the list stays
				// empty after clearing.
				if (TableTab.selectedLeagueIndex == 0) {
					Bitmap eastern = BitmapFactory.decodeResource(tableTab.getApplicationContext().getResources(), R.drawable.eastern);
					tableTab.divisions.add(new Emblem(931, "Atlantic Division", eastern));	
					tableTab.divisions.add(new Emblem(932, "Central Division", eastern));	
					tableTab.divisions.add(new Emblem(933, "Southeast Division", eastern));	
					Bitmap western = BitmapFactory.decodeResource(tableTab.getApplicationContext().getResources(), R.drawable.western);
					tableTab.divisions.add(new Emblem(936, "Southwest Division", western));	
					tableTab.divisions.add(new Emblem(934, "Northwest Division", western));	
					tableTab.divisions.add(new Emblem(935, "Pacific Division", western));	
				}
			}
			
			// Rebinds even when nothing was refilled, so the division list always shows the
			// current contents of divisions.
			tableTab.bindSubkindsAdapter();
			
			TableTab.tablesXml = "[{}]";
			// Unlike mode 0, the completion handler here only closes the dialog and changes no
			// views.
			TableTab.tablesLoadedHandler = new DismissDialogHandler(tableTab);
			tableTab.progressDialog = ProgressDialog.show(tableTab.activity, "",
					"Pobieram dane. Proszę czekać...", true);
			tableTab.loading = true;
			(new Thread(new TableLoaderTask(tableTab))).start();
			// Shows the division list (child 1) at once while the table still loads in the
			// background.
			TableTab.flipper.setDisplayedChild(1);
		}
	}
}

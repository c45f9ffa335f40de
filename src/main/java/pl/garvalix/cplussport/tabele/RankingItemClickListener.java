/*
 * Opens the full table for the clicked division. It gets that division's rows, sizes the list to
 * fit them, binds the adapter, shows the division name and logo, and switches the flipper to page
 * 3.
 */
package pl.garvalix.cplussport.tabele;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import java.util.List;

import pl.garvalix.cplussport.model.Ranking;

final class RankingItemClickListener implements AdapterView.OnItemClickListener {
	
	final TableTab	tableTab;
	
	RankingItemClickListener(TableTab tableTab){
		this.tableTab = tableTab;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		List<Ranking> table = TableTab.getRowsFor(tableTab, position);
		// The height is 30 dp per row converted to pixels, plus 25 px; 12 rows give the pixel
		// value of 360 dp plus 25.
		int pxT = (int) TableTab.dpToPx((table.size()*30), tableTab.context);
		tableTab.basketTableList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, pxT+25));
		tableTab.divisionIndex = position;
		tableTab.bindTableAdapter(table);
		tableTab.basketLeagueNameView.setText(tableTab.divisions.get(position).getName());
		tableTab.basketLeagueLogoView.setImageBitmap(tableTab.divisions.get(position).getImage());
		TableTab.flipper.setDisplayedChild(3);
	}
}

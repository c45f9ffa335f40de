/*
 * Steps to the next basketball division, wrapping to the first after the last. It then resizes the
 * division table to the row count, rebinds it, updates the division header and shows the division
 * table page.
 */
package pl.garvalix.cplussport.tabele;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import pl.garvalix.cplussport.model.Ranking;

final class NextDivisionListener implements View.OnClickListener {
	final TableTab tableTab;

	NextDivisionListener(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	public final void onClick(View v) {
		// With six divisions and divisionIndex 5 the index wraps to 0; from the initial -1 it
		// becomes 0.
		if(tableTab.divisions.size() == tableTab.divisionIndex + 1) {
			tableTab.divisionIndex = 0;
		} else {
			tableTab.divisionIndex++;				
		}
		
		List<Ranking> rows = null;
		
		/* Ustawiam rozmiar listy w zaleznosci od ilosci wynikow. */
		rows = TableTab.getRowsFor(tableTab, tableTab.divisionIndex);
		
		// Height is 30 dp per row converted to pixels, plus 25 px: 5 rows give 150 dp, 225 px at
		// 240 dpi, 250 px in all.
		int pSize = (int)TableTab.dpToPx(rows.size() * 30, tableTab.context);
		tableTab.basketTableList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, pSize + 25));

		tableTab.bindTableAdapter(rows);
		
		tableTab.basketLeagueNameView.setText(tableTab.divisions.get(tableTab.divisionIndex).getName());
		tableTab.basketLeagueLogoView.setImageBitmap(tableTab.divisions.get(tableTab.divisionIndex).getImage());				
		
		TableTab.flipper.setDisplayedChild(3);
	}
}

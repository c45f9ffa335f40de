/*
 * Steps to the previous basketball division, wrapping to the last from the first. It then resizes
 * the division table to its rows, rebinds it, updates the division header and shows the division
 * table page.
 */
package pl.garvalix.cplussport.tabele;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import pl.garvalix.cplussport.model.Ranking;

final class PreviousDivisionListener implements View.OnClickListener {
	final TableTab tableTab;

	PreviousDivisionListener(TableTab tableTab) {
		this.tableTab = tableTab;
	}

	public final void onClick(View v) {
		// At index 0 the index jumps to the last division, e.g. 5 of six; otherwise it drops by
		// one.
		if(tableTab.divisionIndex == 0) {
			tableTab.divisionIndex = tableTab.divisions.size() - 1;				
		} else {
			tableTab.divisionIndex--;
		}
		List<Ranking> rows = null;
		/* Ustawiam rozmiar listy w zaleznosci od ilosci wynikow. */
		rows = TableTab.getRowsFor(tableTab, tableTab.divisionIndex);
		// 30 dp per row converted to pixels, plus 25 px: 4 rows give 120 dp, 180 px at 240 dpi,
		// 205 px in all.
		int pSize = (int)TableTab.dpToPx(rows.size() * 30, tableTab.context);
		tableTab.basketTableList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, pSize + 25));

		tableTab.bindTableAdapter(rows);

		tableTab.basketLeagueNameView.setText(tableTab.divisions.get(tableTab.divisionIndex).getName());
		tableTab.basketLeagueLogoView.setImageBitmap(tableTab.divisions.get(tableTab.divisionIndex).getImage());				

		TableTab.flipper.setDisplayedChild(3);
	}
}

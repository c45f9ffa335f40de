/*
 * Opens the WebViewCyfra activity from the live tab when the view it is set on is clicked.
 */
package pl.garvalix.cplussport.live;

import android.content.Intent;
import android.view.View;

import pl.garvalix.cplusport.WebViewCyfra;

final class OpenWebListener implements View.OnClickListener{

    final LiveTab tab;

    OpenWebListener(LiveTab tab){
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(tab, WebViewCyfra.class);

        tab.startActivity(i);
    }
}

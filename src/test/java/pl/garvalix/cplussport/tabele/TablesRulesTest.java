/*
 * Builds a TableTab without running its lifecycle and SAX-parses XML snippets wrapped in a gsmrs
 * root. The snippets go through TotalRankingHandler for league tables and through
 * TableTab.parseTables for division tables. The tests then read the row colours from teamRows, the
 * per-division row lists, and the list that getRowsFor returns for each index. ranking() builds
 * one row with rank 1, the given zone bounds, a team id, the club name "T" plus that id and 3
 * points.
 */
package pl.garvalix.cplussport.tabele;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import pl.garvalix.cplussport.model.ArgbColor;
import pl.garvalix.cplussport.model.Competition;
import pl.garvalix.cplussport.model.Emblem;
import pl.garvalix.cplussport.model.Ranking;

/**
 * The rules of the tables: zone colours and group rows of a league table, division rows of the NBA
 * tables and which rows a division shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TablesRulesTest {

    private TableTab tab;

    @Before
    public void setUp() {
        tab = Robolectric.buildActivity(TableTab.class).get();
    }

    static String ranking(int team, String zoneStart, String zoneEnd) {
        return "<ranking rank=\"1\" zone_start=\"" + zoneStart + "\" zone_end=\"" + zoneEnd + "\" team_id=\"" + team
                + "\" club_name=\"T" + team + "\" points=\"3\"/>";
    }

    private void parse(DefaultHandler handler, String xml) throws Exception {
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader("<gsmrs>" + xml + "</gsmrs>")));
    }

    private List<ArgbColor> leagueTable(int leagueId, String rows) throws Exception {
        // selectedLeague is static, and its id decides which colouring rules the handler applies
        // to the rows.
        TableTab.selectedLeague = new Competition(leagueId, 0, "League", null, null);
        // A "home" table holding a CL row comes before the total table. Only rows of the "total"
        // table reach teamRows, which is why exactly seven rows are counted below.
        parse(new TotalRankingHandler(tab), "<resultstable type=\"home\">" + ranking(9, "CL", "") + "</resultstable>"
                + "<resultstable type=\"total\">" + rows + "</resultstable>");
        List<ArgbColor> colours = new ArrayList<ArgbColor>();
        for (Ranking row : tab.teamRows) {
            colours.add(row.color);
        }
        return colours;
    }

    @Test
    public void zonesColourTheirRowsUntilTheZoneEnds() throws Exception {
        // Following the expected colours: T1 opens CL and T2 closes it, both translucentPurple. T3
        // lies outside any zone and gets purple. T4 opens and closes "CL qf" on the same row and
        // gets translucentGreen. T5 opens EuroL, and T6 keeps teal despite its unknown start "XX"
        // until its zone_end closes EuroL. T7 opens releg and gets translucentMaroon.
        List<ArgbColor> colours = leagueTable(101, ranking(1, "CL", "") + ranking(2, "", "CL") + ranking(3, "", "")
                + ranking(4, "CL qf", "CL qf") + ranking(5, "EuroL", "") + ranking(6, "XX", "EuroL")
                + ranking(7, "releg", ""));
        assertEquals(Arrays.asList(ArgbColor.translucentPurple, ArgbColor.translucentPurple, ArgbColor.purple,
                ArgbColor.translucentGreen, ArgbColor.translucentTeal, ArgbColor.translucentTeal, ArgbColor.translucentMaroon), colours);
        assertEquals(7, tab.teamRows.size());
    }

    @Test
    public void leagues10And18HaveNoZoneColoursAndGroupsGiveHeaderRows() throws Exception {
        // Leagues 10 and 18 are run through the same input. A group element adds a header row with
        // position -1 and the group's title as its team.
        for (int league : new int[] {10, 18}) {
            List<ArgbColor> colours = leagueTable(league, "<group title=\"Grupa A\">" + ranking(1, "CL", "CL")
                    + ranking(2, "releg", "") + "</group>");
            assertEquals(-1, tab.teamRows.get(0).position);
            assertEquals("Grupa A", tab.teamRows.get(0).team);
            assertSame(ArgbColor.translucentPurple, colours.get(0));
            // In these leagues the CL row gets a fully transparent colour, green 128 with alpha 0,
            // and the releg row gets plain purple rather than a zone colour.
            assertEquals(128, colours.get(1).green);
            assertEquals(0, colours.get(1).alpha);
            assertSame(ArgbColor.purple, colours.get(2));
        }
    }

    @Test
    public void divisionRowsFollowTheDivisionsOrder() throws Exception {
        Bitmap logo = null;
        // The division ids are added in the order 931, 932, 933, 936, 934, 935, so 935 sits at
        // index 5 and 934 at index 4.
        for (int id : new int[] {931, 932, 933, 936, 934, 935}) {
            tab.divisions.add(new Emblem(id, "D" + id, logo));
        }
        // Only "total" tables count, so the home row T3 is dropped. Group 931, at index 0, fills
        // defaultRows. In this input the rows of group 999, whose id is not among the divisions,
        // land in divisionRows4 after the rows of group 934.
        TableTab.parseTables(tab, new InputSource(new StringReader("<gsmrs>"
                + "<group group_id=\"935\"><resultstable type=\"total\">" + ranking(1, "", "") + ranking(2, "", "") + "</resultstable>"
                + "<resultstable type=\"home\">" + ranking(3, "", "") + "</resultstable></group>"
                + "<group group_id=\"931\"><resultstable type=\"total\">" + ranking(4, "", "") + "</resultstable></group>"
                + "<group group_id=\"934\"><resultstable type=\"total\">" + ranking(5, "", "") + "</resultstable></group>"
                + "<group group_id=\"999\"><resultstable type=\"total\">" + ranking(6, "", "") + "</resultstable></group>"
                + "</gsmrs>")));
        assertEquals(Arrays.asList("T1", "T2"), teams(tab.divisionRows5));
        assertEquals(Arrays.asList("T4"), teams(tab.defaultRows));
        assertEquals(Arrays.asList("T5", "T6"), teams(tab.divisionRows4));

        // getRowsFor maps index 0 to defaultRows and indexes 1 to 5 to their own division lists.
        // Index 6 lies past the last division and falls back to defaultRows.
        assertSame(tab.defaultRows, TableTab.getRowsFor(tab, 0));
        assertSame(tab.divisionRows1, TableTab.getRowsFor(tab, 1));
        assertSame(tab.divisionRows3, TableTab.getRowsFor(tab, 3));
        assertSame(tab.divisionRows5, TableTab.getRowsFor(tab, 5));
        assertSame(tab.defaultRows, TableTab.getRowsFor(tab, 6));
    }

    /**
     * Reduces rows to their team names so whole lists can be compared in one assertion.
     */
    private static List<String> teams(List<Ranking> rows) {
        List<String> teams = new ArrayList<String>();
        for (Ranking row : rows) {
            teams.add(row.team);
        }
        return teams;
    }
}

/*
 * Builds a NewsTab without running its lifecycle and feeds one-post JSON arrays straight to
 * parseTweets. The "ago" text of the first parsed item is then read back. minutesAgo writes a post
 * time in UTC in the "EEE MMM dd HH:mm:ss +0000 yyyy" layout with US names, so parsing must not
 * depend on the default zone or locale.
 */
package pl.garvalix.cplussport.newsy;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of NewsTab.parseTweets: how long ago a post was written, in Polish, and the layouts of
 * the post's date.
 */
@RunWith(RobolectricTestRunner.class)
public class PostTimeRulesTest {

    private NewsTab news;

    @Before
    public void setUp() {
        news = Robolectric.buildActivity(NewsTab.class).get();
    }

    private String ago(String createdAt) {
        news.parseTweets("[{\"created_at\":\"" + createdAt + "\",\"text\":\"post\"}]");
        // parseTweets replaces items on each call, so index 0 is always the post that was just
        // parsed.
        return news.items.get(0).time;
    }

    private String minutesAgo(long minutes) {
        SimpleDateFormat utc = new SimpleDateFormat("EEE MMM dd HH:mm:ss +0000 yyyy", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // minutes * 60000 is computed as a long because minutes is a long, so large spans do not
        // overflow.
        return ago(utc.format(new Date(System.currentTimeMillis() - minutes * 60000)));
    }

    @Test
    public void thePostsUtcTimeIsToldRightInAnotherZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // The default zone is set to Warsaw and then restored in finally, so other tests keep
            // their own zone even if the assertion fails.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Warsaw"));
            assertEquals("3 minuty temu", minutesAgo(3));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theTimeIsToldInSecondsMinutesHoursOrDays() {
        // The expected texts show the ladder of units: 0 minutes is given in seconds, and 1, 3 and
        // 7 minutes take the Polish forms minutę, minuty and minut. Hours follow the same forms.
        // 30 hours reads "wczoraj". 84 hours, which is 3.5 days, reads "3 dni temu", so days are
        // counted in whole units.
        List<String> times = Arrays.asList(minutesAgo(0), minutesAgo(1), minutesAgo(3), minutesAgo(7), minutesAgo(60),
                minutesAgo(180), minutesAgo(360), minutesAgo(30 * 60), minutesAgo(84 * 60));
        assertEquals(Arrays.asList("0 sekund temu", "1 minutę temu", "3 minuty temu", "7 minut temu", "1 godzinę temu",
                "3 godziny temu", "6 godzin temu", "wczoraj", "3 dni temu"), times);
    }

    @Test
    public void aOneDigitDayAndAnUnknownMonthAreRead() {
        // A one-digit day reads the same as its zero-padded form, and the unknown month "Xyz" is
        // read as January.
        assertEquals(ago("Tue Sep 03 10:15:00 +0000 2013"), ago("Tue Sep 3 10:15:00 +0000 2013"));
        assertEquals(ago("Thu Jan 03 10:15:00 +0000 2013"), ago("Thu Xyz 03 10:15:00 +0000 2013"));
    }

    @Test
    public void anAnswerThatIsNotAListGivesNoPosts() {
        news.parseTweets("[{\"created_at\":\"Tue Sep 03 10:15:00 +0000 2013\",\"text\":\"post\"}]");
        // An answer that is a JSON object rather than an array empties the items left by the call
        // before it.
        news.parseTweets("{\"errors\":[]}");
        assertEquals(0, news.items.size());
    }
}

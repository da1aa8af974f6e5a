/*
 * Tests the job fair list, reached without a login from the public home drawer's ll_placement item
 * and then rojgarmela_card. One fair's fields are expected as consecutive lines in
 * AppHost.texts(). The second test opens the list offline and loads it on retry.
 */
package com.elrotix.student.ui.placement;

import static org.junit.Assert.assertTrue;

import com.elrotix.student.Journeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class RojgarMelaActivityTest {

    @Test
    public void listsTheJobFairsWithoutLogin() {
        Journeys.toPublicHome();
        AppHost.tap("Menu");
        AppHost.click("ll_placement");
        AppHost.click("rojgarmela_card");
        assertTrue(AppHost.current() instanceof RojgarMelaActivity);
        assertTrue(AppHost.texts().contains("Nadipur\nNadipur East\nCommunity Hall, Nadipur East\n20-07-2025\n9000002001\n"));
    }

    @Test
    public void openedOfflineTheRetryLoadsThemOnceOnline() {
        Journeys.toPublicHome();
        AppHost.tap("Menu");
        AppHost.click("ll_placement");
        // The network is off only for the card click, so the first load fails and the retry after
        // reconnecting succeeds.
        AppHost.network(false);
        AppHost.click("rojgarmela_card");
        AppHost.network(true);
        AppHost.click("retry_button");
        assertTrue(AppHost.texts().contains("Nadipur\nNadipur East\nCommunity Hall, Nadipur East\n20-07-2025\n9000002001\n"));
    }
}

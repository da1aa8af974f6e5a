/*
 * Tests the training, assessment and certification dashboards, reached from the trainee home or
 * the drawer. For a trainee with a batch, each card opens its screen; a guest is sent to login; a
 * trainee with no batch gets the batch error and stays on the section. The local opens goes back
 * without checking where it lands, so the extra back calls in each test are what keep it on the
 * right dashboard.
 */
package com.elrotix.student.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrotix.student.Journeys;
import com.elrotix.student.activity.UserLogin;
import com.elrotix.student.ui.assessment.AssessmentActivity;
import com.elrotix.student.ui.certification.CertificateDownloadActivity;
import com.elrotix.student.ui.placement.PlacementOpportunityActivity;
import com.elrotix.student.ui.placementsupport.feedback_main;
import com.elrotix.student.ui.training.AttendanceActivity;
import com.elrotix.student.ui.training.CourseDetailsActivity;
import com.elrotix.student.ui.training.OJTActivity;
import com.elrotix.student.ui.training.TrainingAssessmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AppHost;

@RunWith(RobolectricTestRunner.class)
public class SectionDashboardsTest {

    @Test
    public void withABatchEachCardOpensItsScreen() {
        Journeys.login("9876500001", "1234");
        AppHost.click("Training_cardview");
        opens("placement_opp_card", PlacementOpportunityActivity.class);
        opens("training_assement", TrainingAssessmentActivity.class);
        opens("onjobtraining", OJTActivity.class);
        opens("attendance_card", AttendanceActivity.class);
        opens("course_details_card", CourseDetailsActivity.class);
        opens("feedback_cardview", feedback_main.class);
        // This back leaves the training section for the trainee home, where the next section card
        // is.
        AppHost.back();
        AppHost.click("Assessment_Cardview");
        opens("assessment_card", AssessmentActivity.class);
        opens("feedback_cardview", feedback_main.class);
        AppHost.back();
        AppHost.click("certificate_cardview");
        opens("download_Certi_card", CertificateDownloadActivity.class);
        opens("feedback_card", feedback_main.class);
    }

    @Test
    public void aGuestGoesToLogin() {
        Journeys.toPublicHome();
        for (String[] rowAndCard : new String[][] {{"ll_tarining", "attendance_card"}, {"ll_Assessment", "assessment_card"},
                {"ll_Certification", "download_Certi_card"}}) {
            AppHost.tap("Menu");
            AppHost.click(rowAndCard[0]);
            // Here opens expects UserLogin; its back returns to the section, and the back below
            // leaves the section.
            opens(rowAndCard[1], UserLogin.class);
            AppHost.back();
        }
    }

    @Test
    public void withoutABatchTheCardsShowTheBatchError() {
        Journeys.login("8765400003", "3456");
        for (String[] sectionAndCard : new String[][] {{"Training_cardview", "attendance_card"}, {"Assessment_Cardview", "assessment_card"},
                {"certificate_cardview", "download_Certi_card"}}) {
            AppHost.click(sectionAndCard[0]);
            // The section's class is kept so that one check after the card click serves all three
            // sections.
            Class<?> section = AppHost.current().getClass();
            AppHost.click(sectionAndCard[1]);
            assertTrue(AppHost.texts().contains("Your batch has not been created yet"));
            assertEquals(section, AppHost.current().getClass());
            // Closes the dialog, after which back leaves the section for the trainee home.
            AppHost.click("confirm_button");
            AppHost.back();
        }
    }

    /**
     * Unlike the helper in DashboardTest, this one does not check the screen reached after back.
     */
    private static void opens(String card, Class<?> screen) {
        AppHost.click(card);
        assertEquals(screen, AppHost.current().getClass());
        AppHost.back();
    }
}

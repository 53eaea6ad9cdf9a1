/*
 * Exercises the help centre, feedback and dispute screens against the server: each test logs in,
 * launches a screen, lets settle drain its requests, and compares the screen with server.data().
 * Images are chosen through the inherited picker helpers and uploaded before the form itself is
 * sent, so a stopped server makes the whole submit fail. row waits 100 ms of looper time so the
 * RecyclerView has laid out before a holder is fetched.
 */
package com.alvetix.driver.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvetix.driver.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CustomerServiceTest extends PhotoServerTest {

    @Test
    public void questionsAreListedAnswerShownAndThePhoneDialled() {
        login();
        MineKeFuCentreActivity kefu = launch(MineKeFuCentreActivity.class, null);
        settle();
        JsonArray faq = server.data().getAsJsonArray("faq");
        // One row for each stored question.
        assertEquals(faq.size(), kefu.mRecyclerView.getAdapter().getItemCount());

        TextView first = (TextView) row(kefu.mRecyclerView, 0);
        assertEquals(faq.get(0).getAsJsonObject().get("title").getAsString(), first.getText().toString());
        // Tapping a question shows its answer in a dialog rather than opening a screen.
        first.performClick();
        Dialog answer = ShadowDialog.getLatestDialog();
        assertTrue(answer.isShowing());
        assertEquals(faq.get(0).getAsJsonObject().get("content").getAsString(),
                ((TextView) answer.findViewById(R.id.content)).getText().toString());

        click(kefu, R.id.ivKefutel);
        Intent dial = waitForStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void feedbackIsKeptWithItsImagesOrAlone() throws IOException {
        login();
        MineFeedbackActivity feedback = launch(MineFeedbackActivity.class, null);
        click(feedback, R.id.tvFeedBackNext);
        assertEquals("请填写反馈内容", toast());

        // Row 0 is the cell for adding images; after two are picked the list counts 3, the two
        // images and that cell.
        row(feedback.recyclerView, 0).performClick();
        answer(feedback, picked(photo(new File(feedback.getCacheDir(), "a.png")),
                photo(new File(feedback.getCacheDir(), "b.png"))));
        assertEquals(3, feedback.recyclerView.getAdapter().getItemCount());
        feedback.etFeedbackContent.setText("回单上传很慢");
        click(feedback, R.id.tvFeedBackNext);
        // settle waits for the image uploads and for the submit that follows them.
        settle();
        assertEquals("感谢您的反馈", toast());
        assertTrue(feedback.isFinishing());

        // A second screen sends text alone.
        feedback = launch(MineFeedbackActivity.class, null);
        feedback.etFeedbackContent.setText("建议增加夜间模式");
        click(feedback, R.id.tvFeedBackNext);
        settle();
        assertTrue(feedback.isFinishing());

        JsonArray kept = server.data().getAsJsonArray("feedback");
        JsonObject withImages = kept.get(0).getAsJsonObject();
        assertEquals("回单上传很慢", withImages.get("adviseContent").getAsString());
        // Image addresses are joined with commas, so two images give two parts.
        String[] urls = withImages.get("adviseImg").getAsString().split(",");
        assertEquals(2, urls.length);
        assertArrayEquals(PHOTO, server.uploaded(urls[1]));
        assertEquals("建议增加夜间模式", kept.get(1).getAsJsonObject().get("adviseContent").getAsString());
        // Feedback without images stores no adviseImg at all, not an empty one.
        assertFalse(kept.get(1).getAsJsonObject().has("adviseImg"));
    }

    @Test
    public void feedbackWhoseImagesCannotBeUploadedSaysSoAndStays() throws IOException {
        login();
        MineFeedbackActivity feedback = launch(MineFeedbackActivity.class, null);
        row(feedback.recyclerView, 0).performClick();
        answer(feedback, picked(photo(new File(feedback.getCacheDir(), "a.png"))));
        feedback.etFeedbackContent.setText("回单上传很慢");
        // Stopping the server makes the image upload fail; the text must then not be sent and the
        // screen stays open.
        server.stop();
        click(feedback, R.id.tvFeedBackNext);
        settle();
        assertEquals("提交失败，请重试", toast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void disputeIsFiledWithItsFieldsAndListedAsPending() throws IOException {
        login();
        DisputeAppealListActivity list = launch(DisputeAppealListActivity.class, null);
        settle();
        // With no disputes for this driver the empty state shows and the list is hidden.
        assertTrue(visible(list, R.id.ll_collection_nodata));
        assertFalse(visible(list, R.id.dispute_list_refresh));

        DisputeAppealActivity form = openForm(list);
        // Fields are checked in order, waybill number, then reason, then phone, so each prompt
        // only appears once the earlier fields are filled.
        assertSaysOnSubmit(form, "请填写运单编号");
        form.etDisputeOrderid.setText("YD20261200105");
        assertSaysOnSubmit(form, "请填写纠纷原因");
        form.etDisputeCause.setText("货物到达后收货方拒收");
        assertSaysOnSubmit(form, "请填写手机号");
        form.etDisputeTel.setText(PHONE);
        click(form, R.id.dispute_appeal_upload_img);
        answer(form, picked(photo(new File(form.getCacheDir(), "c.png"))));
        click(form, R.id.tvDisputeNext);
        settle();

        assertEquals("申诉已提交", toast());
        assertTrue(form.isFinishing());
        JsonObject dispute = server.data().getAsJsonArray("disputes").get(0).getAsJsonObject();
        assertEquals(PHONE, dispute.get("phone").getAsString());
        // The single image becomes the dispute's reasonImg.
        assertArrayEquals(PHOTO, server.uploaded(dispute.get("reasonImg").getAsString()));
        // The list reloaded behind the form and now shows the new dispute as pending with its one
        // image.
        assertTrue(visible(list, R.id.dispute_list_refresh));
        assertFalse(visible(list, R.id.ll_collection_nodata));
        View item = row(list.mRecyclerView, 0);
        assertEquals("YD20261200105", text(item, R.id.tvItem_dispute_orderid));
        assertEquals("待处理", text(item, R.id.tvDispute_yijian_content));
        assertEquals(1, ((GridView) item.findViewById(R.id.ivDispute_img)).getAdapter().getCount());
    }

    @Test
    public void listShowsNewestFirstWithTheAnswerOfAHandledDispute() {
        // Three stored disputes, the last belonging to another driver, so only two are listed, the
        // one with the newest createTime first.
        JsonArray disputes = server.data().getAsJsonArray("disputes");
        disputes.add(JsonParser.parseString("{driverId:1,orderNo:'YD20261200104',reason:'少付运费',"
                + "result:'已补付差额',createTime:'2026-12-01 10:00:00',updateTime:'2026-12-02 09:00:00'}"));
        disputes.add(JsonParser.parseString("{driverId:1,orderNo:'YD20261200105',reason:'拒收',result:null,"
                + "createTime:'2026-12-05 10:00:00',updateTime:'2026-12-05 10:00:00'}"));
        disputes.add(JsonParser.parseString("{driverId:2,orderNo:'YD1',reason:'x',result:null}"));
        login();
        DisputeAppealListActivity list = launch(DisputeAppealListActivity.class, null);
        settle();

        assertEquals(2, list.mRecyclerView.getAdapter().getItemCount());
        View newest = row(list.mRecyclerView, 0);
        assertEquals("YD20261200105", text(newest, R.id.tvItem_dispute_orderid));
        // A dispute with no result shows dashes in place of a handling time.
        assertEquals("----", text(newest, R.id.tvDispute_yijian_time));
        View handled = row(list.mRecyclerView, 1);
        assertEquals("已补付差额", text(handled, R.id.tvDispute_yijian_content));
        assertEquals("2026-12-02 09:00:00", text(handled, R.id.tvDispute_yijian_time));
    }

    @Test
    public void aDisputeOnAWaybillNotTheDriversIsRefusedAndTheFormStays() {
        login();
        DisputeAppealActivity form = launch(DisputeAppealActivity.class, null);
        form.etDisputeOrderid.setText("YD00000000000");
        form.etDisputeCause.setText("货损");
        form.etDisputeTel.setText(PHONE);
        click(form, R.id.tvDisputeNext);
        settle();

        // The server refuses a waybill number that is not one of this driver's, and no dispute is
        // stored.
        assertEquals("运单不存在", toast());
        assertFalse(form.isFinishing());
        assertEquals(0, server.data().getAsJsonArray("disputes").size());
    }

    private static DisputeAppealActivity openForm(DisputeAppealListActivity list) {
        click(list, R.id.tvDispute_push);
        Intent intent = waitForStarted();
        assertEquals(DisputeAppealActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DisputeAppealActivity.class, intent).setup().get();
    }

    private static void assertSaysOnSubmit(Activity form, String message) {
        click(form, R.id.tvDisputeNext);
        assertEquals(message, toast());
    }

    /** The view of a list row, once the list has been laid out. */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so a
        // position outside the visible area throws here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}

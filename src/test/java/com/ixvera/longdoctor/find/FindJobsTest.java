package com.ixvera.longdoctor.find;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.ixvera.longdoctor.MainActivity;
import com.ixvera.longdoctor.R;
import com.ixvera.longdoctor.TestSupport;
import com.ixvera.longdoctor.config.Constants;
import com.ixvera.longdoctor.ui.find.activity.ImageTextDetailsActivity;
import com.ixvera.longdoctor.ui.find.activity.PublishActivity;
import com.ixvera.longdoctor.ui.find.activity.ReportActivity;
import com.ixvera.longdoctor.ui.find.activity.VideoDetailsActivity;
import com.ixvera.longdoctor.ui.find.adapter.FindSynthesizeAdapter;
import com.ixvera.longdoctor.ui.find.bean.FindSynthesizeBean;
import com.ixvera.longdoctor.ui.find.fragment.FindAttentionFragment;
import com.ixvera.longdoctor.ui.find.fragment.FindFragment;
import com.ixvera.longdoctor.ui.find.fragment.FindSynthesizeFragment;
import com.ixvera.longdoctor.ui.home.activity.VideoPlayCommentActivity;
import com.ixvera.longdoctor.ui.mine.activity.MinePublishActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class FindJobsTest extends TestSupport {

    /**
     * F1: both feeds list posts, 综合 pages on, and a row's follow, collect, like and inline video work;
     * 关注, refused while logged out, pages on once a resume brings a full page.
     */
    @Test
    public void feeds() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        click(main.getWindow().getDecorView(), R.id.rb_main_discount);
        FindFragment find = fragment(main.getSupportFragmentManager().getFragments(), FindFragment.class);
        View synthesize = fragment(find.getChildFragmentManager().getFragments(), FindSynthesizeFragment.class).getView();
        RecyclerView list = synthesize.findViewById(R.id.rlv_find_synthesize);
        FindSynthesizeAdapter adapter = (FindSynthesizeAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() == 20);
        settle(); // logged out: 关注 is refused
        login("13800000001", "123456");
        ((SmartRefreshLayout) synthesize.findViewById(R.id.srf_find_synthesize)).autoLoadMore();
        waitFor(() -> adapter.getItemCount() == 25);
        screen.pause().resume(); // back from another screen: the feed reloads from page 1
        waitFor(() -> adapter.getItemCount() == 20);

        View attention = fragment(find.getChildFragmentManager().getFragments(), FindAttentionFragment.class).getView();
        List<FindSynthesizeBean> followed = ((FindSynthesizeAdapter) ((RecyclerView) attention.findViewById(R.id.rlv_find_synthesize)).getAdapter()).getList();
        waitFor(() -> followed.size() == 12);
        for (FindSynthesizeBean post : followed) assertEquals(2, post.getUser_id());

        // row 1: the newest post of 白露 (user 3, not followed), a video liked by user 1, not collected
        assertEquals(24, adapter.getItem(1).getAid());
        click(row(list, 1), R.id.tv_item_find_synthesize_attention);
        waitFor(() -> "已关注".equals(text(row(list, 1), R.id.tv_item_find_synthesize_attention)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        click(row(list, 1), R.id.iv_details_collect);
        waitFor(() -> "1".equals(text(row(list, 1), R.id.tv_details_collect)));
        assertEquals(R.mipmap.ic_collect, icon(row(list, 1), R.id.iv_details_collect));
        click(row(list, 1), R.id.iv_details_like);
        waitFor(() -> "1".equals(text(row(list, 1), R.id.tv_details_like)));
        assertEquals(R.mipmap.ic_unlike, icon(row(list, 1), R.id.iv_details_like));

        click(row(list, 1), R.id.iv_item_find_synthesize_video_img);
        SuperPlayerView player = row(list, 1).findViewById(R.id.spv_find_play_view);
        assertEquals(1, player.getPlayState());
        assertTrue(player.getModel().url.endsWith("/media/post24.mp4"));

        screen.pause().resume(); // 关注 now has a full first page of 远山医生's and 白露's posts, and pages on
        waitFor(() -> followed.size() == 20);
        assertTrue(((SmartRefreshLayout) attention.findViewById(R.id.srf_find_synthesize)).autoLoadMore());
        waitFor(() -> followed.size() == 24);
    }

    /** F2: an image-text post shows its images and date; follow, collect (up, then back) and like switch and show it. */
    @Test
    public void imageTextPost() {
        login("13800000004", "123456");
        ImageTextDetailsActivity post = open(ImageTextDetailsActivity.class, 2);
        RecyclerView images = post.findViewById(R.id.rlv_image);
        waitFor(() -> images.getAdapter().getItemCount() == 2);
        View root = post.getWindow().getDecorView();
        assertEquals("分享一个养胃小方法", text(root, R.id.tvdetails_title));
        assertEquals("2023-07-02 11:00", text(root, R.id.tv_details_time));
        actions(root, "+关注", "已关注", "1", "2", "0", "1");
    }

    /** F3: a video post plays in the player, with the same actions. */
    @Test
    public void videoPost() {
        login("13800000004", "123456");
        VideoDetailsActivity post = open(VideoDetailsActivity.class, 9);
        View root = post.getWindow().getDecorView();
        waitFor(() -> "舌诊练习心得".equals(text(root, R.id.tvdetails_title)));
        assertEquals("00:23", text(root, R.id.tv_details_vidoe_play_time));
        actions(root, "已关注", "+关注", "0", "1", "2", "1");

        click(root, R.id.rlyt_details_video);
        VideoPlayCommentActivity play = Robolectric.buildActivity(VideoPlayCommentActivity.class,
                shadowOf(post).getNextStartedActivity()).setup().get();
        SuperPlayerView player = play.findViewById(R.id.spv_play_view);
        assertEquals(1, player.getPlayState());
        assertTrue(player.getModel().url.endsWith("/media/post9.mp4"));
    }

    /** Taps follow, collect twice and like twice on a detail screen, checking the label and counts each time. */
    static void actions(View root, String follow, String followed, String collects, String collected, String likes, String liked) {
        assertEquals(follow, text(root, R.id.tv_details_attention));
        assertEquals(collects, text(root, R.id.tv_details_collect));
        assertEquals(likes, text(root, R.id.tv_details_like));
        click(root, R.id.tv_details_attention);
        waitFor(() -> followed.equals(text(root, R.id.tv_details_attention)));
        click(root, R.id.iv_details_collect);
        waitFor(() -> collected.equals(text(root, R.id.tv_details_collect)));
        assertEquals(R.mipmap.ic_collect, icon(root, R.id.iv_details_collect));
        click(root, R.id.iv_details_collect);
        waitFor(() -> collects.equals(text(root, R.id.tv_details_collect)));
        assertEquals(R.mipmap.ic_uncolect, icon(root, R.id.iv_details_collect));
        click(root, R.id.iv_details_like);
        waitFor(() -> liked.equals(text(root, R.id.tv_details_like)));
        click(root, R.id.iv_details_like);
        waitFor(() -> likes.equals(text(root, R.id.tv_details_like)));
    }

    /** F4: an image-text post with two picked images is published and listed under my posts. */
    @Test
    public void publishImageText() throws IOException {
        login("13800000001", "123456");
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        fill(publish, R.id.edt_publish_title, "两张图的帖子");
        fill(publish, R.id.edt_publish_introducet, "图文内容");
        pick(publish, R.id.rlv_publish_photo, file("a.png"), file("b.png"));
        click(publish.getWindow().getDecorView(), R.id.tv_publish);
        waitFor(publish::isFinishing);
        assertEquals("发布成功,待后台审核", ShadowToast.getTextOfLatestToast());
        assertEquals(2, myPost("两张图的帖子").getImage().split(",").length);
    }

    /**
     * F5: a video post: publishing is refused until a video is picked; the picked video goes to OSS, a frame of it
     * is uploaded as its cover, and it is listed under my posts with its length; another user's video of the same
     * file name does not replace it.
     */
    @Test
    @Config(shadows = LiteralAddresses.class)
    public void publishVideo() throws IOException {
        // An MP4 without samples: the image decoder refuses it, as a device's does, and the retriever stands in
        // for the device's video decoder with the clip's length and frame (Glide reads it through its own descriptor).
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 0, 0, 0, 8, 'm', 'd', 'a', 't'});
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        DataSource clip = DataSource.toDataSource(video.getPath());
        DataSource.setFileDescriptorTransform((fd, offset) -> video.getPath());
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "23000");
        ShadowMediaMetadataRetriever.addFrame(clip, VideoDecoder.DEFAULT_FRAME, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        login("13800000001", "123456");
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();
        fill(publish, R.id.edt_publish_title, "视频帖子");
        fill(publish, R.id.edt_publish_introducet, "视频内容");
        click(publish.getWindow().getDecorView(), R.id.rb_publish_video);
        click(publish.getWindow().getDecorView(), R.id.tv_publish);
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        pick(publish, R.id.rlv_publish_photo, video);
        click(publish.getWindow().getDecorView(), R.id.tv_publish);
        waitFor(publish::isFinishing);
        FindSynthesizeBean post = myPost("视频帖子");
        assertTrue(post.getVideo().startsWith(Constants.VIDEO_UPDATE_URL + "1_") && post.getVideo().endsWith("_clip.mp4"));
        assertEquals(2, post.getType());
        assertEquals("00:23", post.getTime());
        assertTrue(post.getImage().contains("/upload/"));
        byte[] first = Files.readAllBytes(video.toPath());
        assertArrayEquals(first, stored(post.getVideo()));

        // another user's video of the same file name is kept apart from it
        Files.write(video.toPath(), new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 2, 0, 0, 0, 0, 8, 'm', 'd', 'a', 't'});
        login("13800000002", "123456");
        PublishActivity other = Robolectric.buildActivity(PublishActivity.class).setup().get();
        fill(other, R.id.edt_publish_title, "同名视频");
        fill(other, R.id.edt_publish_introducet, "视频内容");
        click(other.getWindow().getDecorView(), R.id.rb_publish_video);
        pick(other, R.id.rlv_publish_photo, video);
        click(other.getWindow().getDecorView(), R.id.tv_publish);
        waitFor(other::isFinishing);
        assertArrayEquals(Files.readAllBytes(video.toPath()), stored(myPost("同名视频").getVideo()));
        assertArrayEquals(first, stored(post.getVideo()));
    }

    /** The bytes the server serves at the address. */
    static byte[] stored(String url) throws IOException {
        try (Response stored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return stored.body().bytes();
        }
    }

    /** F6: reporting is refused without a reason; with a reason from the server's list, a description and an image it is sent. */
    @Test
    public void report() throws IOException {
        login("13800000004", "123456");
        ImageTextDetailsActivity post = open(ImageTextDetailsActivity.class, 2);
        click(post.getWindow().getDecorView(), R.id.iv_details_report);
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();
        View root = report.getWindow().getDecorView();
        click(root, R.id.right_title);
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast());
        assertEquals(report.getResources().getColor(R.color.theme), ((TextView) root.findViewById(R.id.right_title)).getCurrentTextColor());

        click(root, R.id.rllt_report_reason);
        RecyclerView reasons = report.getSupportFragmentManager().findFragmentByTag("ReportActivity").getView().findViewById(R.id.rlv_report_reason);
        waitFor(() -> reasons.getChildCount() == 5);
        reasons.getChildAt(2).performClick();
        assertEquals("人身攻击", text(root, R.id.tv_report_reason));
        fill(report, R.id.edt_report_describe, "言语不当");
        pick(report, R.id.rlv_report_photo, file("proof.png"));
        click(root, R.id.right_title);
        waitFor(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Android takes only literal addresses for numeric ones; Robolectric's stand-in resolves the name,
     * so "localhost" (the OSS endpoint) would count as an IP and the OSS client would send no Host header.
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class LiteralAddresses {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            try {
                return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
            } catch (UnknownHostException e) {
                return null;
            }
        }
    }

    static <T extends Activity> T open(Class<T> screen, int aid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (screen == VideoDetailsActivity.class) VideoDetailsActivity.toActivity(host, aid);
        else ImageTextDetailsActivity.toActivity(host, aid);
        return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A small PNG (the backend's seed picture) copied to a local file of the given name. */
    static File file(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = FindJobsTest.class.getResourceAsStream("/img/pic1.png")) {
            Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return f;
    }

    /** Taps the grid's add cell and answers the system picker it starts with the files. */
    static void pick(Activity activity, int grid, File... files) {
        RecyclerView list = activity.findViewById(grid);
        waitFor(() -> list.getChildCount() > 0);
        click(list.getChildAt(list.getChildCount() - 1), R.id.iv_grid_image);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", Uri.fromFile(files[0])));
        for (int i = 1; i < files.length; i++) data.getClipData().addItem(new ClipData.Item(Uri.fromFile(files[i])));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, data);
        waitFor(() -> list.getChildCount() == files.length + 1 || list.getChildCount() == files.length);
    }

    /** The post of that title under my posts (MinePublishActivity). */
    static FindSynthesizeBean myPost(String title) {
        ActivityController<MinePublishActivity> mine = Robolectric.buildActivity(MinePublishActivity.class).setup();
        FindSynthesizeAdapter adapter = (FindSynthesizeAdapter) ((RecyclerView) mine.get().findViewById(R.id.rlv_commonality)).getAdapter();
        FindSynthesizeBean[] found = new FindSynthesizeBean[1];
        waitFor(() -> {
            for (FindSynthesizeBean post : adapter.getList()) if (title.equals(post.getTitle())) found[0] = post;
            return found[0] != null;
        });
        mine.destroy(); // leaves the own-posts mode of the shared row adapter
        return found[0];
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}

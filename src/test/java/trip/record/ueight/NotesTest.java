/*
 * Tests the notes tab and NoteActivity against the LitePal database, with ads switched off.
 * Helpers write notes straight to the database and read them back newest id first. They reach the
 * notes page by moving the pager to index 3, and they open NoteActivity with "pos" and "type"
 * extras. Saving is a click on the top bar's right button. A refused save keeps the screen open
 * and shows a tip dialog. The main looper is idled after each UI action so queued work finishes
 * before the checks.
 */
package trip.record.ueight;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import trip.record.ueight.activty.NoteActivity;
import trip.record.ueight.ad.AdActivity;
import trip.record.ueight.ad.AdConfig;
import trip.record.ueight.entity.Tab3Model;
import trip.record.ueight.fragment.Tab3Frament;

/** Jobs 10 (notes tab) and 11 (note screen), and the note screen's save rules. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

  @Before
  public void adsOff() {
    // With ads disabled, no ad dialog or ad activity comes between a click and the activity it
    // starts, so the started-activity queue holds only the screens under test.
    AdConfig.adsDisabled = true;
    AdActivity.lastAdActivity = null;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Every stored note gets day "05" and date "03.2024", so an edit screen can be checked for the
   * stored date rather than today's. perfectTime is the value later passed as the "type" extra to
   * pick the note.
   */
  private static void store(String content, String perfectTime, String longTime) {
    Tab3Model note = new Tab3Model();
    note.setContent(content);
    note.setTime("05");
    note.setDate("03.2024");
    note.setPerfectTime(perfectTime);
    note.setLongTime(longTime);
    note.save();
  }

  private static List<Tab3Model> stored() {
    // Ordering by id descending puts the last saved note first, so index 0 is always the newest.
    return LitePal.order("id desc").find(Tab3Model.class);
  }

  private static List<String> shownNotes(RecyclerView list) {
    List<String> shown = new ArrayList<>();
    // Only laid-out children are read, which covers every row of the short lists used here.
    for (int i = 0; i < list.getChildCount(); i++) {
      shown.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
    }
    return shown;
  }

  private static View notesPage(MainActivity main) {
    // Moving the pager to item 3 and idling attaches the notes fragment so that its view can be
    // searched.
    main.viewPager.setCurrentItem(3);
    idle();
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof Tab3Frament) return f.getView();
    }
    throw new AssertionError("no notes tab");
  }

  private static Intent nextStarted(Activity activity) {
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(NoteActivity.class.getName(), intent.getComponent().getClassName());
    return intent;
  }

  @Test
  public void notesTabListsNewestFirstOpensDeletesAndReloads() {
    store("老笔记", "20240101", "1000");
    store("新笔记", "20240202", "2000");
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    RecyclerView list = notesPage(controller.get()).findViewById(R.id.list);
    // "新笔记" was stored second and so has the higher id, which places it first.
    assertEquals(List.of("新笔记", "老笔记"), shownNotes(list));

    list.getChildAt(0).performClick();
    idle();
    Intent open = nextStarted(controller.get());
    // A click on a stored note asks for an edit: pos 1 and the note's perfectTime as "type". The
    // add button uses pos 0 instead.
    assertEquals(1, open.getIntExtra("pos", -1));
    assertEquals("20240202", open.getStringExtra("type"));

    // A long click returns true when it is handled; it then shows the delete confirmation, and its
    // positive button removes the row.
    assertTrue(list.getChildAt(1).performLongClick());
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals(List.of("新笔记"), shownNotes(list));
    assertEquals(1, stored().size());

    store("又一篇", "20240303", "3000");
    // Restarting through pause, stop, restart, start and resume reloads the list, so a note
    // written straight to the database appears without any tap.
    controller.pause().stop().restart().start().resume();
    idle();
    assertEquals(List.of("又一篇", "新笔记"), shownNotes(list));
  }

  @Test
  public void addButtonOpensNewNoteWhenStorageGrantedElseShowsPermissionDialog() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    View add = notesPage(main).findViewById(R.id.add);
    // Robolectric has no external volume until one is added; the all-files switch is an app op.
    ShadowEnvironment.addExternalDir("sdcard");
    // MODE_ERRORED leaves all-files access refused when the add button checks it.
    allFilesAccess(AppOpsManager.MODE_ERRORED);

    add.performClick();
    idle();
    // With access refused, the add button asks for the all-files settings screen for a result
    // instead of opening a note.
    ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
    // Cancelling that settings result leaves access refused, which brings up the QMUI permission
    // dialog.
    shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
    idle();
    assertTrue(ShadowDialog.getLatestDialog() instanceof QMUIDialog);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    // Drains every remaining started intent. Any with a component would be an explicit screen such
    // as the note editor, so only intents without a component are allowed.
    for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
      assertNull("no note opens when refused", i.getComponent());
    }

    allFilesAccess(AppOpsManager.MODE_ALLOWED);
    add.performClick();
    idle();
    // Once access is allowed, the same button opens a new note, which is pos 0.
    assertEquals(0, nextStarted(main).getIntExtra("pos", -1));
  }

  private static void allFilesAccess(int mode) {
    Application app = RuntimeEnvironment.getApplication();
    // The mode is set for the app's own uid and package, the pair an app-op check looks up.
    shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
        app.getApplicationInfo().uid, app.getPackageName(), mode);
  }

  /**
   * pos 0 opens a new note; pos 1 edits the stored note whose perfectTime equals type.
   */
  private static ActivityController<NoteActivity> openNote(int pos, String type) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteActivity.class)
        .putExtra("pos", pos).putExtra("type", type);
    ActivityController<NoteActivity> c = Robolectric.buildActivity(NoteActivity.class, intent).setup();
    idle();
    return c;
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static void save(Activity a) {
    a.findViewById(R.id.topbar_right_btn).performClick();
    idle();
  }

  private static String pickImage(NoteActivity note) throws Exception {
    // A real 8×8 PNG is written so that decoding the picked image succeeds.
    File png = File.createTempFile("pick", ".png");
    png.deleteOnExit();
    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
    note.findViewById(R.id.addimg).performClick();
    ShadowActivity.IntentForResult picker = shadowOf(note).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
    assertEquals("image/*", picker.intent.getType());
    // The picker result hands back a file URI, and the note is expected to keep that file's path
    // as its image.
    shadowOf(note).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    idle();
    return png.getPath();
  }

  @Test
  public void newNoteShowsTodayShowsPickedImageAndSaves() throws Exception {
    NoteActivity note = openNote(0, null).get();
    Date now = new Date();
    assertEquals(new SimpleDateFormat("dd").format(now), text(note, R.id.time));
    assertEquals(new SimpleDateFormat("MM.yyyy").format(now), text(note, R.id.date));

    String path = pickImage(note);
    ImageView img = note.findViewById(R.id.img);
    // The image loads asynchronously, so the view is polled up to 500 times every 10 ms (about 5
    // s), idling each time so posted results reach it.
    for (int i = 0; i < 500 && img.getDrawable() == null; i++) {
      Thread.sleep(10);
      idle();
    }
    assertNotNull(img.getDrawable());

    ((TextView) note.findViewById(R.id.content)).setText("洱海骑行");
    save(note);
    assertTrue(note.isFinishing());
    List<Tab3Model> notes = stored();
    assertEquals(1, notes.size());
    assertEquals("洱海骑行", notes.get(0).getContent());
    assertEquals(path, notes.get(0).getImg());
    // perfectTime must be longTime, taken as epoch milliseconds, formatted as yyyyMMddHHmmssSSS,
    // so both come from the same save instant.
    assertEquals(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Long.parseLong(notes.get(0).getLongTime())),
        notes.get(0).getPerfectTime());
  }

  @Test
  public void editingLoadsTheNoteAndSavingReplacesIt() throws Exception {
    // Two notes saved the same day each open as themselves; an edit keeps the picture and the other note.
    NoteActivity first = openNote(0, null).get();
    ((TextView) first.findViewById(R.id.content)).setText("西湖断桥晨跑");
    save(first);
    // Advancing the looper clock 5 ms gives the second note a different millisecond timestamp, so
    // the two perfectTime values cannot collide.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    NoteActivity withPicture = openNote(0, null).get();
    String path = pickImage(withPicture);
    ((TextView) withPicture.findViewById(R.id.content)).setText("龙井村采茶");
    save(withPicture);
    List<Tab3Model> notes = stored();
    assertEquals(2, notes.size());

    // Index 1 is the older note by id; each perfectTime opens its own note even though both were
    // saved on the same day.
    NoteActivity note = openNote(1, notes.get(1).getPerfectTime()).get();
    assertEquals("西湖断桥晨跑", text(note, R.id.content));
    note = openNote(1, notes.get(0).getPerfectTime()).get();
    assertEquals("龙井村采茶", text(note, R.id.content));

    ((TextView) note.findViewById(R.id.content)).setText("龙井村采茶定稿");
    save(note);
    assertTrue(note.isFinishing());
    notes = stored();
    // Still two rows after the edit: the edited note heads the list with new text and the same
    // image path, and the other note is unchanged.
    assertEquals(2, notes.size());
    assertEquals("龙井村采茶定稿", notes.get(0).getContent());
    assertEquals(path, notes.get(0).getImg());
    assertEquals("西湖断桥晨跑", notes.get(1).getContent());
  }

  private static void assertRefused(NoteActivity note) {
    assertFalse(note.isFinishing());
    // A refusal leaves the activity open and shows a QMUITipDialog that contains the text "请输入内容".
    assertTrue(ShadowDialog.getLatestDialog() instanceof QMUITipDialog);
    ArrayList<View> tip = new ArrayList<>();
    ShadowDialog.getLatestDialog().getWindow().getDecorView()
        .findViewsWithText(tip, "请输入内容", View.FIND_VIEWS_WITH_TEXT);
    assertFalse(tip.isEmpty());
  }

  @Test
  public void emptyNoteIsRefusedAndARefusedEditKeepsTheStoredNote() {
    NoteActivity fresh = openNote(0, null).get();
    save(fresh);
    assertRefused(fresh);
    assertTrue(stored().isEmpty());

    store("保留我", "20240101", "1000");
    NoteActivity edit = openNote(1, "20240101").get();
    // The edit screen shows the stored date, not today's.
    assertEquals("03.2024", text(edit, R.id.date));
    ((TextView) edit.findViewById(R.id.content)).setText("");
    save(edit);
    assertRefused(edit);
    assertEquals(1, stored().size());
    assertEquals("保留我", stored().get(0).getContent());
  }

  @Test
  public void aPickedImageAloneIsEnoughToSave() throws Exception {
    NoteActivity note = openNote(0, null).get();
    String path = pickImage(note);
    save(note);
    assertTrue(note.isFinishing());
    assertEquals(1, stored().size());
    assertEquals(path, stored().get(0).getImg());
    // An image with no text is enough to save; the content is stored as an empty string.
    assertEquals("", stored().get(0).getContent());
  }
}

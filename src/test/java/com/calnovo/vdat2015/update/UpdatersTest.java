/*
 * Checks the four classes that pull updates from the server and the class that saves committee
 * pictures. A ConferenceServer serving stubs/data is started as the HTTP proxy before each test
 * and stopped after it. Each updater is started with a date and does its work in the background.
 * Each test therefore waits with Idle.until for a log line marking the reply or file, then reads
 * back the database through Rows.db() or the committee folder under the app's external files.
 */
package com.calnovo.vdat2015.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.calnovo.vdat2015.Idle;
import com.calnovo.vdat2015.OneReply;
import com.calnovo.vdat2015.Rows;
import com.calnovo.vdat2015.base.StoreProfilePicToSDCard;
import com.calnovo.vdat2015.bean.CategoriesBean;
import com.calnovo.vdat2015.bean.CommitteeBean;
import com.calnovo.vdat2015.bean.TutorialsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import stubs.ConferenceServer;

@RunWith(RobolectricTestRunner.class)
public class UpdatersTest {

	ConferenceServer server;
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = ConferenceServer.startAsProxy("stubs/data");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Each bean is mapped to a string so a whole list compares in one assertion.
	 */
	static <T> List<String> names(List<T> beans, Function<T, String> name) {
		List<String> names = new ArrayList<String>();
		for (T bean : beans) {
			names.add(name.apply(bean));
		}
		return names;
	}

	/**
	 * picture("") gives the committee folder itself.
	 */
	File picture(String name) {
		return new File(app.getExternalFilesDir(null), "committee/" + name);
	}

	@Test
	public void tutorialsAreUpsertedById() {
		// With date "0", ConferenceServer's string comparison passes every row whose modified
		// value sorts after "0". The local "Old name" row must not survive beside the server's
		// rows, because rows are upserted by id.
		Rows.tutorial("2", "Old name", "http://conference.example/old", "9", "0", "2015-01-01T00:00:00");
		new GetTutorialsUpdateFromServer(app, "0");
		Idle.until("the tutorials", () -> Idle.logged("Tutorials Response"));
		assertEquals(List.of("Introduction to MEMs", "Network on Chip"), names(Rows.db().getTutorials(), TutorialsBean::getName));
	}

	@Test
	public void categoriesAreStoredWithTheirTableflagAsCommitteeType() {
		// Each category's tableflag is stored as its committee type, so getCategory("1") and
		// getCategory("2") split the server's categories between them.
		new GetCommitteeCatogoryUpdateFromServer(app, "0");
		Idle.until("the categories", () -> Idle.logged("Categories Response"));
		assertEquals(List.of("Organizing Committee", "Program Committee"), names(Rows.db().getCategory("1"), CategoriesBean::getName));
		assertEquals(List.of("Keynote Speakers"), names(Rows.db().getCategory("2"), CategoriesBean::getName));
	}

	@Test
	public void committeesAreStoredAndEachGivenPictureIsDownloaded() throws Exception {
		new GetCommitteeUpdateFromServer(app, "0");
		// The picture is fetched separately from the committee rows, so the test waits for both
		// log lines before checking.
		Idle.until("the committees and the picture",
				() -> Idle.logged("Committees Response") && Idle.logged("ProfilePic File Downloaded"));
		assertEquals(List.of("Asha Rao", "Chen Li", "Vikram Singh"), names(Rows.db().getCommitteeOrderedByName(""), CommitteeBean::getName));
		assertArrayEquals(new String[] { "asha.png" }, picture("").list());
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/committee/asha.png")),
				Files.readAllBytes(picture("asha.png").toPath()));
	}

	@Test
	public void schedulesAreStoredWithTheirValue() {
		new GetScheduleaUpdateFromServer(app, "0");
		Idle.until("the schedules", () -> Idle.logged("Schedules Response"));
		assertEquals(List.of("Tutorial Day|http://conference.example/schedule/day2.html",
				"Paper Presentation|http://conference.example/schedule/program.pdf"), names(Rows.db().getSchedules(),
				bean -> bean.getName() + "|" + bean.getValue()));
	}

	@Test
	public void aFailureReplyChangesNothing() {
		Rows.tutorial("9", "Local only", "http://conference.example/local", "1", "0", "2015-06-01T00:00:00");
		// The date given equals the local row's modified value. The expected Failure reply means
		// no server row is newer than it, and the local row must stay untouched.
		new GetTutorialsUpdateFromServer(app, "2015-06-01T00:00:00");
		Idle.until("the reply", () -> Idle.logged("Failure"));
		assertEquals(List.of("Local only"), names(Rows.db().getTutorials(), TutorialsBean::getName));
	}

	@Test
	public void aPictureIsFetchedIntoTheCommitteeFolder() throws Exception {
		new StoreProfilePicToSDCard(app, "asha.png");
		Idle.until("the picture", () -> Idle.logged("ProfilePic File Downloaded"));
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/committee/asha.png")),
				Files.readAllBytes(picture("asha.png").toPath()));
	}

	@Test
	public void aSavedPictureIsKeptAndANameOutsideTheFolderIsRefused() throws Exception {
		picture("").mkdirs();
		// A one-byte file is already saved under the name, and it must come through unchanged,
		// showing that an existing picture is not fetched again.
		Files.write(picture("asha.png").toPath(), new byte[] { 7 });
		new StoreProfilePicToSDCard(app, "asha.png");
		// A name that climbs out of the committee folder is refused, and nothing is written one
		// level up.
		new StoreProfilePicToSDCard(app, "../asha.png");
		Idle.until("both pictures", () -> Idle.logged("File exist") && Idle.logged("Invalid file name : ../asha.png"));
		assertArrayEquals(new byte[] { 7 }, Files.readAllBytes(picture("asha.png").toPath()));
		assertFalse(new File(app.getExternalFilesDir(null), "asha.png").exists());
	}

	@Test
	public void aDownloadCutOffMidwayLeavesNoPicture() throws Exception {
		// The proxy answers with a body that breaks off after "partial", so the first download
		// fails.
		ServerSocket proxy = OneReply.startAsProxy("partial", 1000);
		new StoreProfilePicToSDCard(app, "asha.png");
		// Tasks run one at a time, so this one is refused after the first has ended.
		new StoreProfilePicToSDCard(app, "../after");
		Idle.until("the first download to end", () -> Idle.logged("Invalid file name : ../after"));
		// A picture whose download broke off must not be left in the folder.
		assertFalse(picture("asha.png").exists());
		proxy.close();
	}
}

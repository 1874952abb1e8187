/*
 * Checks the committee list, the committee details screen in both of its layouts, and the speakers
 * screen against category and member rows written before each test. Each test builds an activity
 * with Robolectric, reads its list adapter and compares the rendered text. rows() flattens a
 * sticky-header list into "header|title|subtitle" strings so a whole list compares in one
 * assertion. details() opens the details screen with a CategoriesBean as the "bean" extra, the
 * same extra the list tap is checked to send.
 */
package com.calnovo.vdat2015.committee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calnovo.vdat2015.Idle;
import com.calnovo.vdat2015.Network;
import com.calnovo.vdat2015.R;
import com.calnovo.vdat2015.Rows;
import com.calnovo.vdat2015.bean.CategoriesBean;
import com.calnovo.vdat2015.speakers.SpeakersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class CommitteeScreensTest {

	@Before
	public void writeRows() {
		// The network is off, so the screens work only from the rows written below.
		Network.set(false);
		// Of these six categories, the list test expects only Organizing Committee and Program
		// Committee, in that order. Details of category 1 expect Chairs and Advisors as its
		// sections, and the speakers test expects only Keynotes.
		Rows.category("1", "Organizing Committee", "0", "1", "2", "0");
		Rows.category("2", "Program Committee", "0", "1", "10", "0");
		Rows.category("3", "Old Committee", "0", "1", "1", "1");
		Rows.category("4", "Keynotes", "0", "2", "1", "0");
		Rows.category("5", "Chairs", "1", "1", "1", "0");
		Rows.category("6", "Advisors", "1", "1", "2", "0");
		// Bala K and asha Rao belong to Chairs and Chen Li to Keynotes, while Advisors gets
		// nobody, which produces the bare-header row. The lower-case "asha" checks that letter
		// headers are upper-cased and that sorting ignores case.
		Rows.member("11", "5", "Bala K", "IISc", "1", "0");
		Rows.member("12", "5", "asha Rao", "IIT Delhi", "2", "0");
		Rows.member("13", "4", "Chen Li", "NUS", "1", "0");
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Each row as "header|name|belongsto", or "header|" for a bare header. */
	static List<String> rows(StickyListHeadersListView list) {
		StickyListHeadersAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView gives a fresh view for every position, so no recycled state
			// carries from one row into the next.
			View row = adapter.getView(i, null, list);
			// The header view is asked for at every position, so rows in the same section each
			// repeat that section's title.
			String header = text(adapter.getHeaderView(i, null, list), R.id.tvSection);
			// A row whose llCustom block is GONE holds no member and becomes only the header and a
			// bar, for example "Advisors|".
			rows.add(row.findViewById(R.id.llCustom).getVisibility() == View.GONE ? header + "|"
					: header + "|" + text(row, R.id.tvTitle) + "|" + text(row, R.id.tvSubTitle));
		}
		return rows;
	}

	@Test
	public void committeeListShowsTopLevelCategoriesOfType1ByOrderAndATapOpensDetails() {
		CommitteeActivity activity = Robolectric.setupActivity(CommitteeActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.lvList);
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("Organizing Committee", text(adapter.getView(0, null, list), R.id.tvTitle));
		assertEquals("Program Committee", text(adapter.getView(1, null, list), R.id.tvTitle));

		// Clicking the row view that getView returns must be enough to start the details screen,
		// and the bean it carries must be the second category, id 2.
		adapter.getView(1, null, list).performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommitteeDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("2", ((CategoriesBean) details.getSerializableExtra("bean")).getId());
	}

	static CommitteeDetailsActivity details(String id, String name) {
		CategoriesBean bean = new CategoriesBean();
		bean.setId(id);
		bean.setName(name);
		// setup() runs the activity through create, start and resume, so the list is already
		// filled when the activity is returned.
		return Robolectric.buildActivity(CommitteeDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), CommitteeDetailsActivity.class).putExtra("bean", bean))
				.setup().get();
	}

	@Test
	public void category1ShowsASectionPerSubCategoryWithItsMembersAndTheirPhotos() throws Exception {
		// The photo is saved as 11.png, named after Bala K's member id, in the committee folder
		// under the app's external files, before the screen opens.
		File pic = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "committee/11.png");
		pic.getParentFile().mkdirs();
		Files.copy(Paths.get("src/main/res/drawable/ic_committee.png"), pic.toPath());
		CommitteeDetailsActivity activity = details("1", "Organizing Committee");
		StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.list);
		assertEquals("Organizing Committee", text(activity.getWindow().getDecorView(), R.id.tvTitle));
		// Sections follow the sub-categories in order, and members follow in their own order
		// within a section. Advisors has no members and so appears only as a header.
		assertEquals(List.of("Chairs|Bala K|IISc", "Chairs|asha Rao|IIT Delhi", "Advisors|"), rows(list));

		// Picasso decodes the saved file on its own thread and hands it on after a delay.
		final ImageView photo = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.ivPhoto);
		Idle.until("the photo", () -> "PicassoDrawable".equals(photo.getDrawable().getClass().getSimpleName()));
	}

	@Test
	public void anyOtherCategoryShowsEveryMemberByNameUnderFirstLetters() {
		CommitteeDetailsActivity activity = details("2", "Program Committee");
		StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.list);
		// Category 2 has no sub-categories, yet every member of every category is listed. They are
		// sorted by name regardless of case and grouped under the upper-cased first letter, which
		// puts asha before Bala.
		assertEquals(List.of("A|asha Rao|IIT Delhi", "B|Bala K|IISc", "C|Chen Li|NUS"), rows(list));
	}

	@Test
	public void speakersShowType2CategoriesAsSectionsWithTheirMembers() {
		SpeakersActivity activity = Robolectric.setupActivity(SpeakersActivity.class);
		StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(R.id.list);
		// Only the type-2 category Keynotes becomes a section, with its one member, while the
		// type-1 Chairs and Advisors stay out.
		assertEquals(List.of("Keynotes|Chen Li|NUS"), rows(list));
	}
}

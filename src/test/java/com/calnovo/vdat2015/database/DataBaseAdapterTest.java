/*
 * Checks DataBaseAdapter using rows written by Rows. The tests cover four rules: a tutorial
 * written with a known id replaces the old row, a deletion flag hides rows from reads, committee
 * sections skip deleted sub-categories and deleted members, and the listed reads leave no
 * close-guard errors behind.
 */
package com.calnovo.vdat2015.database;

import static org.junit.Assert.assertEquals;

import com.calnovo.vdat2015.Rows;
import com.calnovo.vdat2015.bean.CommitteeBean;
import com.calnovo.vdat2015.bean.TutorialsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseAdapterTest {

	@Test
	public void aRowWithAKnownIdIsUpdatedInPlaceAndHiddenOnceDeleted() {
		// Both writes use id 1, so the second replaces the name, link and timestamp instead of
		// adding a row. The list therefore holds one entry, and the maximum timestamp is the later
		// one, 2015-02-01.
		Rows.tutorial("1", "Network on Chip", "http://conference.example/t/noc", "1", "0", "2015-01-01 00:00:00");
		Rows.tutorial("1", "Networks on Chip", "http://conference.example/t/noc2", "1", "0", "2015-02-01 00:00:00");
		List<TutorialsBean> tutorials = Rows.db().getTutorials();
		assertEquals(1, tutorials.size());
		assertEquals("Networks on Chip", tutorials.get(0).getName());
		assertEquals("2015-02-01 00:00:00", Rows.db().getMaximumTimeStampForTutorials());

		// The only change from the previous write is the fifth value set to "1", and that alone
		// leaves getTutorials empty.
		Rows.tutorial("1", "Networks on Chip", "http://conference.example/t/noc2", "1", "1", "2015-03-01 00:00:00");
		assertEquals(0, Rows.db().getTutorials().size());
	}

	@Test
	public void committeeSectionsSkipDeletedSubCategoriesAndDeletedMembers() {
		Rows.category("5", "Chairs", "1", "1", "1", "0");
		// Former chairs is flagged deleted, so its member Old Chair must not appear even though he
		// is not deleted himself. Ravi S is the opposite case: a deleted member inside a live
		// section.
		Rows.category("6", "Former chairs", "1", "1", "2", "1");
		Rows.member("11", "5", "Bala K", "IISc", "1", "0");
		Rows.member("12", "5", "Ravi S", "IIT Delhi", "2", "1");
		Rows.member("13", "6", "Old Chair", "IIT Bombay", "1", "0");
		List<String> names = new ArrayList<String>();
		for (CommitteeBean bean : Rows.db().getCommittee("1")) {
			names.add(bean.getCategory_name() + "|" + bean.getName());
		}
		assertEquals(List.of("Chairs|Bala K"), names);
	}

	@Test
	public void readsLeaveNoCursorOrDatabaseOpen() {
		Rows.category("5", "Chairs", "1", "1", "1", "0");
		Rows.category("7", "Keynote Speakers", "0", "2", "1", "0");
		Rows.member("11", "5", "Bala K", "IISc", "1", "0");
		Rows.member("14", "7", "Chen Li", "NUS Singapore", "1", "0");
		// Earlier close-guard errors are cleared, so only errors raised by the reads below can
		// fail the test.
		ShadowCloseGuard.reset();
		DataBaseAdapter db = Rows.db();
		db.getCommittee("1");
		db.getSpeakers("2");
		db.getMaximumTimeStampForTutorials();
		db.getMaximumTimeStampForCommitteeCategory();
		db.getMaximumTimeStampForCommittee();
		db.getMaximumTimeStampForSchedule();
		assertEquals(List.of(), ShadowCloseGuard.getErrors());
	}
}

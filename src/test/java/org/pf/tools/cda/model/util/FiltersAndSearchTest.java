/*
 * Tests wildcard string filters, collections of such filters, search specifications and their
 * change events, and how a container specification tells an archive from a folder. Each test
 * builds its own objects, and the container test creates its file in a JUnit temporary folder.
 */
package org.pf.tools.cda.model.util;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * String filters, search specifications, filter collections and container
 * specification elements.
 */
class FiltersAndSearchTest {
	@Test
	void stringFilterWildcardsCaseAndActiveState() {
		// A star also matches an empty rest, so "java." passes.
		assertTrue(new StringFilter("java.*").matches("java."));
		assertTrue(new StringFilter("java.*").matches("java.lang.String"));
		assertFalse(new StringFilter("java.*").matches("javax.swing.JButton"));
		// A question mark stands for exactly one character, so "ac" fails.
		assertTrue(new StringFilter("a?c").matches("abc"));
		assertFalse(new StringFilter("a?c").matches("ac"));
		// A hash stands for one digit, so "vx.x" fails.
		assertTrue(new StringFilter("v#.*").matches("v1.x"));
		assertFalse(new StringFilter("v#.*").matches("vx.x"));
		// The second argument makes % the wildcard. The literal text "v%.%" then no longer matches
		// itself, and the copy keeps the same wildcard character. It also differs from a filter
		// built with the same pattern and the default wildcard.
		StringFilter percent = new StringFilter("v%.%", '%');
		assertTrue(percent.matches("v1.2"));
		assertFalse(percent.matches("v%.%"));
		assertTrue(percent.copy().matches("v1.2"));
		assertFalse(percent.copy().matches("v%.%"));
		assertNotEquals(new StringFilter("v%.%"), percent);
		// A true second argument makes the match ignore case.
		assertTrue(new StringFilter("ORG.*", true).matches("org.A"));
		assertFalse(new StringFilter("ORG.*", false).matches("org.A"));
		// The third argument false makes the filter inactive. An inactive filter matches nothing,
		// not even with "*", and is not equal to an active filter with the same pattern.
		StringFilter inactive = new StringFilter("*", false, false);
		assertFalse(inactive.matches("anything"));
		assertNotEquals(new StringFilter("*"), inactive);
		assertEquals(inactive, inactive.copy());
	}

	@Test
	void filterCollectionEditsCopiesAndComparesInOrder() {
		StringFilterCollection filters = new StringFilterCollection();
		StringFilter a = new StringFilter("a");
		StringFilter b = new StringFilter("b", false, false);
		filters.add(a);
		filters.add(b);
		// The text form prefixes active filters with + and inactive ones with -.
		assertEquals("StringFilterCollection[+\"a\",-\"b\"]", filters.toString());
		assertSame(b, filters.getFilterAt(1));
		// The copy holds new filter objects, and equality depends on order: swapping the two
		// filters makes the collections unequal.
		StringFilterCollection copy = filters.copy();
		assertTrue(copy.isEqual(filters));
		assertNotSame(a, copy.getFilterAt(0));
		copy.setFilterAt(0, b);
		copy.setFilterAt(1, a);
		assertFalse(copy.isEqual(filters));
		// Remove reports true only when the filter was present.
		assertTrue(filters.remove(a));
		assertFalse(filters.remove(a));
		assertEquals(1, filters.size());
		// The only filter left is b, which is inactive, so nothing matches.
		assertTrue(filters.matchesNone("b"));
		filters.reset();
		assertEquals(0, filters.getFilters().length);
		filters.add(a);
		assertSame(a, filters.getFilterAt(0));
	}

	@SuppressWarnings("deprecation")
	@Test
	void searchSpecificationsTellObserversOfEachAttributeChange() throws NoSuchFieldException {
		SearchSpecification search = SearchSpecification.newClassSearch("Foo*", true);
		assertTrue(search.isForClass() && !search.isForPackage());
		assertTrue(SearchSpecification.newPackageSearch("p", false).isForPackage());
		assertTrue(SearchSpecification.newContainerSearch("c", false).isForContainer());
		assertTrue(SearchSpecification.newWorksetSearch("w", false).isForWorkset());
		assertFalse(new SearchSpecification(SearchSpecification.TYPE_UNKNOWN).isValid());
		assertTrue(search.isValid());
		assertEquals(Boolean.TRUE, search.getAttributeValue(SearchSpecification.ATTR_MATCH_CASE));

		final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		search.addObserver((model, event) -> events.add((PropertyChangeEvent) event));
		// Each attribute change sends one PropertyChangeEvent. A blank pattern makes the search
		// invalid, and match case false turns into ignore case on the search pattern.
		search.setAttributeValue(SearchSpecification.ATTR_PATTERN, "  ");
		search.setAttributeValue(SearchSpecification.ATTR_MATCH_CASE, Boolean.FALSE);
		assertEquals(2, events.size());
		assertEquals(SearchSpecification.ATTR_PATTERN, events.get(0).getPropertyName());
		assertEquals(Boolean.FALSE, events.get(1).getNewValue());
		assertFalse(search.isValid());
		assertTrue(search.getSearchPattern().getIgnoreCase());
		// An unknown attribute name throws NoSuchFieldException both when reading and when
		// writing.
		assertThrows(NoSuchFieldException.class, () -> search.getAttributeValue("size"));
		assertThrows(NoSuchFieldException.class, () -> search.setAttributeValue("size", "1"));

		// Changing the copy's pattern leaves the original's pattern as it was. The copy keeps
		// match case false and its class search type.
		SearchSpecification copy = search.copy();
		copy.setAttributeValue(SearchSpecification.ATTR_PATTERN, "Bar");
		assertEquals("  ", search.getPattern());
		assertEquals(Boolean.FALSE, copy.getAttributeValue(SearchSpecification.ATTR_MATCH_CASE));
		assertTrue(copy.isForClass());
	}

	@Test
	void containerSpecificationElementTellsAnArchiveFromADirectory(@TempDir Path folder) throws IOException {
		// The upper-case ".JAR" still counts as an archive. The file is not a directory, and the
		// temporary folder is a directory but not an archive.
		File file = folder.resolve("lib.JAR").toFile();
		assertTrue(file.createNewFile());
		assertTrue(new ContainerSpecificationElement(file.getPath()).isArchive());
		assertFalse(new ContainerSpecificationElement(file.getPath()).isDirectory());
		assertTrue(new ContainerSpecificationElement(folder.toString()).isDirectory());
		assertFalse(new ContainerSpecificationElement(folder.toString()).isArchive());
	}
}

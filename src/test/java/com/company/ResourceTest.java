/*
 * Builds a small tree of empty files and folders under target/rsqtree once before all tests, then
 * checks Resource's lookups against it. The load, findFile and findDirectory tests search from the
 * working directory, so they rely on the tree lying inside it and on its names occurring nowhere
 * else there. findInList is checked on paths that need not exist, and getDirectories on the tree's
 * root and on a missing folder.
 */
package com.company;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ResourceTest {

    // Surefire runs in the project's root, the user.dir that Resource reads.
    private static final Path TREE = Paths.get("target", "rsqtree").toAbsolutePath();
    private static final Path DIR = TREE.resolve("rsqdir");
    private static final Path SUB = DIR.resolve("rsqsub");
    private static final Path FILE = DIR.resolve("rsqfile.txt");
    private static final Path DEEP = SUB.resolve("rsqdeep.txt");

    @BeforeClass
    public static void makeTree() throws Exception {
        Files.createDirectories(SUB);
        // Files.write with no options creates or truncates, and createDirectories accepts folders
        // that already exist, so reruns over an old target folder still pass.
        Files.write(FILE, new byte[0]);
        Files.write(DEEP, new byte[0]);
    }

    @Test
    public void loadGivesFileThenFallsBackToDirectory() throws Exception {
        assertEquals(FILE, Resource.load("rsqfile.txt"));
        assertEquals(DIR, Resource.load("rsqdir"));
        assertThrows(FileNotFoundException.class, () -> Resource.load("rsq-found-nowhere"));
    }

    @Test
    public void findFileAndFindDirectoryKeepToTheirKind() throws Exception {
        assertEquals(DEEP, Resource.findFile("rsqdeep.txt"));
        assertEquals(SUB, Resource.findDirectory("rsqsub"));
        assertThrows(FileNotFoundException.class, () -> Resource.findFile("rsqsub"));
        assertThrows(FileNotFoundException.class, () -> Resource.findDirectory("rsqdeep.txt"));
    }

    @Test
    public void findInListRules() throws Exception {
        Path whole = Paths.get("/x/b/c.txt");
        Path other = Paths.get("/y/alpha.md");
        List<Path> paths = Arrays.asList(Paths.get("/x/ab/c.txt"), whole, other);
        // Both of the first two paths end in the text "b/c.txt", yet only /x/b/c.txt is expected;
        // "lph" and "/y" are expected to pick alpha.md, and "b/c" to match nothing.
        assertEquals(whole, Resource.findInList("b/c.txt", paths));
        assertEquals(other, Resource.findInList("lph", paths));
        assertEquals(other, Resource.findInList("/y", paths));
        assertThrows(FileNotFoundException.class, () -> Resource.findInList("b/c", paths));
    }

    @Test
    public void getDirectoriesSplitsTreeAtEveryDepth() {
        // The two empty lists are filled by the call, directories going to the key and files to
        // the value, and comparing as sets ignores their order.
        Resource.pair pair = Resource.getDirectories(TREE, new ArrayList<>(), new ArrayList<>());
        assertEquals(new HashSet<>(Arrays.asList(DIR, SUB)), new HashSet<>((List<?>) pair.getKey()));
        assertEquals(new HashSet<>(Arrays.asList(FILE, DEEP)), new HashSet<>((List<?>) pair.getValue()));

        // The working directory holds more than this tree, so only membership is checked.
        Resource.pair working = Resource.getWorkingDirectories();
        assertTrue(((List<?>) working.getKey()).contains(SUB));
        assertTrue(((List<?>) working.getValue()).contains(DEEP));
    }

    @Test
    public void getDirectoriesSkipsMissingLocation() {
        Resource.pair pair = Resource.getDirectories(TREE.resolve("rsq-missing"), new ArrayList<>(), new ArrayList<>());
        assertTrue(((List<?>) pair.getKey()).isEmpty());
        assertTrue(((List<?>) pair.getValue()).isEmpty());
    }
}

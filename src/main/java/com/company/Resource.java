/*
 * Finds paths under the process working directory by name. getDirectories walks that tree depth
 * first and sorts each entry into a directory list or a file list, returned together as a pair.
 * findFile and findDirectory redo the whole walk on each call and pass one list to findInList.
 * load tries files first, then directories.
 */
package com.company;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.StreamSupport;

public class Resource {

    /**
     * This is read once from user.dir when the class loads, and every search starts from it.
     */
    private static File workFileDir = new File(System.getProperty("user.dir"));

    static {
        // A missing directory is only printed as a stack trace, so class loading still succeeds.
        try {
            if (!workFileDir.exists() || !workFileDir.isDirectory()) {
                throw new FileNotFoundException("Cant find file: " + workFileDir.getAbsolutePath());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * trys to find the file with {@link Resource#findFile(String)},
     * falls back to {@link Resource#findDirectory(String)}
     *
     * @param resourceName file Name to find
     * @return the found file
     * @throws FileNotFoundException if the file cant be found
     */
    public static Path load(String resourceName) throws FileNotFoundException {
        try {
            return findFile(resourceName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return findDirectory(resourceName);
        }
    }

    public static Path findFile(String searchTerm) throws FileNotFoundException {
        // The pair's value holds the file list, with directories already taken out.
        return findInList(searchTerm, (Collection) getWorkingDirectories().getValue());
    }

    public static Path findDirectory(String searchTerm) throws FileNotFoundException {
        return findInList(searchTerm, (Collection) getWorkingDirectories().getKey());
    }

    public static Path findInList(String search, Collection<Path> in) throws FileNotFoundException {
        // A path matches on a leading or trailing name element, a substring of its last name, or
        // the exact string. For example, "log" matches both "a/log" and "a/catalog.txt". When
        // several paths match, findAny gives no particular one.
        Optional<Path> any = in.stream().filter(item -> item.startsWith(search) || item.endsWith(search) || item.getFileName().toString().contains(search) || Objects.equals(search, item.toString())).findAny();
        return any.orElseThrow(FileNotFoundException::new);
    }

    /**
     * get all working directories
     *
     * @return a pair of the directory list (key) and the file list (value)
     */
    public static pair getWorkingDirectories() {
        return getDirectories(workFileDir.toPath(), new ArrayList<>(), new ArrayList<>());
    }

    public static pair getDirectories(final Path location, final List<Path> directoryList, final List<Path> fileList) {
        try (DirectoryStream<Path> pathDirectoryStream = Files.newDirectoryStream(location)) {
            // Each entry is first added to fileList. If it is a directory, it is moved to
            // directoryList before the recursion, so fileList keeps only non-directories.
            StreamSupport.stream(pathDirectoryStream.spliterator(), false)
                    .peek(fileList::add)
                    .filter(item -> item.toFile().isDirectory())
                    .peek(directoryList::add)
                    .peek(fileList::remove)
                    .forEach(item -> getDirectories(item, directoryList, fileList));
        } catch (IOException e) {
            // An unreadable directory is skipped, and the walk returns what it has gathered so
            // far.
            System.err.println(e.getLocalizedMessage());
        }
        return new pair<>(directoryList, fileList);
    }

    /**
     * Pair class to hold two Types
     *
     * @param <K> Input 1
     * @param <V> Input 2
     */
    public static class pair<K, V> {
        /**
         * The fields are typed Object, so callers cast them.
         */
        private final Object k;
        private final Object v;

        public pair(Object k, Object v) {
            this.k = k;
            this.v = v;
        }

        public Object getKey() {
            return k;
        }

        public Object getValue() {
            return v;
        }
    }

}

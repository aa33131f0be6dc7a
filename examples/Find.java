import com.company.Resource;

import java.io.FileNotFoundException;

/**
 * Prints "name -> path" for each name given, looked up with {@link Resource#load(String)} in the
 * tree under the directory it is started in.
 */
public class Find {

    public static void main(String[] args) throws FileNotFoundException {
        for (String name : args) {
            System.out.println(name + " -> " + Resource.load(name));
        }
    }
}

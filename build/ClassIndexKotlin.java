import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * ClassIndex's index for Kotlin classes: kotlinc runs no annotation processors, so this lists the
 * top-level Kotlin classes carrying the annotation in META-INF/annotations/<annotation FQN> (ClassIndex's
 * format, merged with what javac's ClassIndex processor wrote for the Java classes).
 * Usage: java build/ClassIndexKotlin.java <annotation FQN> <source dir> <classes dir>
 */
public class ClassIndexKotlin {
    public static void main(String[] args) throws IOException {
        String annotation = args[0];
        String simpleName = annotation.substring(annotation.lastIndexOf('.') + 1);
        String annotationPackage = annotation.substring(0, annotation.lastIndexOf('.'));
        Pattern pkg = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);
        Pattern annotated = Pattern.compile("^@" + simpleName + "\\b[^\\n]*(?:\\n(?![a-z ]*class\\b)[^\\n]*)*\\n[a-z ]*class\\s+(\\w+)", Pattern.MULTILINE);
        Path index = Path.of(args[2], "META-INF", "annotations", annotation);
        TreeSet<String> classes = new TreeSet<>();
        if (Files.exists(index)) {
            for (String line : Files.readAllLines(index, StandardCharsets.UTF_8)) {
                if (!line.isBlank()) classes.add(line.trim());
            }
        }
        try (Stream<Path> files = Files.walk(Path.of(args[1]))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".kt"))::iterator) {
                String text = Files.readString(file, StandardCharsets.UTF_8);
                Matcher p = pkg.matcher(text);
                String filePackage = p.find() ? p.group(1) : "";
                if (!text.contains("import " + annotation + "\n") && !filePackage.equals(annotationPackage)) continue;
                Matcher m = annotated.matcher(text);
                while (m.find()) classes.add(filePackage.isEmpty() ? m.group(1) : filePackage + "." + m.group(1));
            }
        }
        Files.createDirectories(index.getParent());
        Files.write(index, classes, StandardCharsets.UTF_8);
    }
}

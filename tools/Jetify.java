import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Jetifier without Gradle: writes each IN_DIR/*.aar to OUT_DIR, android.support references turned to androidx. */
public class Jetify {
    public static void main(String[] args) {
        new File(args[1]).mkdirs();
        Set<FileMapping> files = new HashSet<>();
        for (File aar : new File(args[0]).listFiles()) files.add(new FileMapping(aar, new File(args[1], aar.getName())));
        Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null,
                TimestampsPolicy.Companion.getKEEP_PREVIOUS()).transform2(files, true, false);
    }
}

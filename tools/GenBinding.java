import java.io.File;
import java.nio.file.Files;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** As the Android build does: java tools/GenBinding.java LAYOUT_DIR OUT_DIR writes a flc.ast.databinding class per layout, a field per android:id. */
public class GenBinding {
    public static void main(String[] args) throws Exception {
        new File(args[1]).mkdirs();
        for (File layout : new File(args[0]).listFiles()) {
            String name = "";
            for (String part : layout.getName().replace(".xml", "").split("_")) name += Character.toUpperCase(part.charAt(0)) + part.substring(1);
            String fields = "", finds = "";
            NodeList all = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(layout).getElementsByTagName("*");
            for (int i = 0; i < all.getLength(); i++) {
                Element e = (Element) all.item(i);
                String id = e.getAttribute("android:id").replaceFirst("^@\\+?id/", ""), tag = e.getTagName();
                if (id.isEmpty()) continue;
                if (!tag.contains(".")) tag = (tag.equals("WebView") ? "android.webkit." : tag.equals("View") ? "android.view." : "android.widget.") + tag;
                fields += "    public final " + tag + " " + id + ";\n";
                finds += "        " + id + " = root.findViewById(flc.ast.R.id." + id + ");\n";
            }
            Files.writeString(new File(args[1], name + "Binding.java").toPath(), "package flc.ast.databinding;\n\n// Generated from layout/" + layout.getName()
                    + "\npublic final class " + name + "Binding extends androidx.databinding.ViewDataBinding {\n" + fields
                    + "\n    public " + name + "Binding(android.view.View root) {\n        super(root);\n" + finds + "    }\n}\n");
        }
    }
}

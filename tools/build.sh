#!/usr/bin/env bash
# Run by Maven: unzips the AARs' classes (androidx.test's for tests), has aapt make R and writes the bindings.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/gen"; mkdir -p "$T/aar" "$T/gen" "$T/classes"
cp stubs/stk_res.json "$T/classes"
RES=(); PKGS=()
for f in "$T"/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar); out=$T/classes
  [[ $f == */androidx.test.* ]] && out=$T/test-classes
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  if [ -d "$d/res" ]; then
    # aapt 1 does not know <id name=".."/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    RES+=(-S "$d/res")
  fi
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M AndroidManifest.xml -S src/main/res "${RES[@]}" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/gen" -F "$T/resources.ap_"
# a binding class per layout, a field per android:id (each start tag is on one line)
mkdir -p "$T/gen/flc/ast/databinding"
for f in src/main/res/layout/*.xml; do
  c=$(basename "$f" .xml | sed -E 's/(^|_)(.)/\U\2/g')Binding
  grep -oE '<[A-Za-z.]+ [^>]*android:id="@\+id/\w+"' "$f" | sed -E 's/<(\S+) .*id\/(\w+)"/\1 \2/; s/^WebView/android.webkit.&/; s/^[A-Z]/android.widget.&/' \
    | awk -v c="$c" '{f = f "    public final " $1 " " $2 ";\n"; s = s "        " $2 " = root.findViewById(flc.ast.R.id." $2 ");\n"}
      END {printf "package flc.ast.databinding;\n\npublic final class %s extends androidx.databinding.ViewDataBinding {\n%s\n    public %s(android.view.View root) {\n        super(root);\n%s    }\n}\n", c, f, c, s}' \
    > "$T/gen/flc/ast/databinding/$c.java"
done

#!/usr/bin/env bash
# Run by Maven (generate-sources) with the jetifier classpath as $1: jetifies the copied AARs,
# unzips their classes into target/(test-)classes, has aapt make R and resources.ap_, and
# generates the binding classes from the layouts.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/gen"; mkdir -p "$T/aar" "$T/gen" "$T/classes" "$T/test-classes"
java -cp "$1" tools/Jetify.java "$T/aar-files/main" "$T/aar-jetified"
RES=(); PKGS=()
for f in "$T"/aar-jetified/*.aar "$T"/aar-files/test/*.aar; do
  d=$T/aar/$(basename "$(dirname "$f")")-$(basename "$f" .aar); out=$T/classes
  unzip -qo "$f" -d "$d"
  [[ $f == */test/* ]] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ "$out" = "$T/classes" ] || continue
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt 1 does not know <id name=".."/>
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    RES+=(-S "$d/res")
  fi
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M AndroidManifest.xml -S src/main/res "${RES[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/gen" -F "$T/resources.ap_"
java tools/GenBinding.java src/main/res/layout "$T/gen/flc/ast/databinding"

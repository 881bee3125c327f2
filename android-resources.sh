#!/usr/bin/env bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR (transitive, all scopes) into target/aar/.
# 1. unpacks each AAR, puts its classes.jar (and libs/*.jar) into target/classes, where javac and surefire see them;
# 2. links the app's res with every AAR's res by aapt (v1) into target/resources.ap_ (assets included),
#    writing R.java for the app package and for every library package;
# 3. compiles the R classes into target/classes;
# 4. writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)

mkdir -p "$T/classes" "$T/test-classes/com/android/tools"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"

res=(); pkgs=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1: android:lStar is API 31 (framework-res.apk is API 29); <id name=".."/> is aapt2-only syntax.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e '/name="android:lStar"/d' -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${res[@]}" -A src/main/assets \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/resources.ap_"

# androidx.core reads R.styleable.ColorStateListItem_android_lStar (dropped above): alias it to the lStar index.
find "$T/generated-sources/r" -name R.java -exec sed -i \
  's/^\(\s*\)public static final int \(\w*\)_lStar = \([0-9]*\);/&\n\1public static final int \2_android_lStar = \3;/' {} +

javac --release 17 -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/generated-sources/r" -name R.java)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS

#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here (run by exec-maven-plugin in generate-sources):
# unpack the AARs onto the class path, copy res/ into a form Debian's aapt 1 accepts, generate R for the
# app and every library package with resources, and write Robolectric's test_config.properties.
set -euo pipefail
T=${BUILD_DIR:-target}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
PKG=io.test.android
rm -rf $T/app-src
mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

# 1. AARs: classes.jar and libs/*.jar into target/classes, resources kept per AAR.
resdirs=(); pkgs=()
for aar in $(tr ':' ' ' < $T/aars.txt); do
  name=$(basename "$aar" .aar)
  d=$T/aars/$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $T/classes -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' || true
    done
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resdirs+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done

# 2. The app's res, copied and adjusted for aapt 1 (src is never changed).
rm -rf $T/res && cp -r src/main/res $T/res
find $T/res -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' -e 's|="@id/|="@+id/|g' {} +
if [ -d $T/res/navigation ]; then
  mkdir -p $T/res/xml $T/res/values
  {
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    for f in $T/res/navigation/*.xml; do
      g=$(basename "$f" .xml); cp "$f" $T/res/xml/; echo "<item type=\"navigation\" name=\"$g\">@xml/$g</item>"
    done
    echo '</resources>'
  } > $T/res/values/navigation_graphs.xml
  rm -rf $T/res/navigation
fi
# library values: aapt 1 rejects format= on android: attrs and <id name=".."/> tags
for d in $T/aars/*/res/values; do
  [ -f "$d/values.xml" ] && sed -i -E -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
    -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
    -e 's|<dimen name="([^"]*)">([0-9.]+)</dimen>|<item name="\1" type="dimen" format="float">\2</item>|g' "$d/values.xml"
done
find $T/aars/*/res -path '*/layout*' -name '*.xml' -exec sed -i 's|="@id/|="@+id/|g' {} +

# 3. Manifest with uses-sdk (Robolectric takes targetSdk 1 without it).
cp src/main/AndroidManifest.xml $T/AndroidManifest.xml
grep -q '<uses-sdk' $T/AndroidManifest.xml || \
  sed -i 's|\(<manifest[^>]*>\)|\1\n    <uses-sdk android:minSdkVersion="23" android:targetSdkVersion="34"/>|' $T/AndroidManifest.xml

assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M $T/AndroidManifest.xml -I "$FW" -S $T/res "${resdirs[@]}" \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_ "${assets[@]}"
"$JAVA_HOME/bin/javac" -nowarn --release 8 -d $T/classes $(find $T/generated-sources/r -name '*.java')

# 4. Robolectric's view of the build.
B=$(cd $T && pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$B/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=$PKG
PROPS

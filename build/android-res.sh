#!/usr/bin/env bash
# Build step run by the pom (phase generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes), makes the R classes of the app and of the
# libraries with Debian's aapt, and writes the config Robolectric reads.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
if [ ! -f $t/aar/.done ]; then
  rm -rf $t/aar $t/lib-res; mkdir -p $t/aar
  for f in $t/aars/*.aar; do
    n=$(basename "$f" .aar); d=$t/aar/$n
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d $t/classes
    done
    if [ -d "$d/res" ]; then
      mkdir -p $t/lib-res/$n
      for r in "$d"/res/*; do
        [[ $(basename "$r") =~ -v(3[0-9]|[4-9][0-9])$ ]] || cp -r "$r" $t/lib-res/$n/
      done
      find $t/lib-res/$n -name '*.xml' -exec sed -i -E \
        -e 's#="@id/#="@+id/#g' \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#<attr name="android:lStar" */>#<attr name="android_lStar" format="float"/>#g' {} +
    fi
  done
  touch $t/aar/.done
fi
res=(); pkgs=com.obtafen.lukasdk
for d in $t/aar/*/; do
  n=$(basename "$d")
  [ -d $t/lib-res/$n ] && res+=(-S $t/lib-res/$n)
  if [ -s "$d/R.txt" ]; then
    pkgs+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$pkgs" -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.ridery.conductores
P

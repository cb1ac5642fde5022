# Unpacks the AARs that Maven copied to target/aars, puts their classes on the compile class path
# (target/classes), compiles all resources with Debian's aapt into R classes and one resource apk,
# and tells Robolectric where that apk and the manifest are.
set -e
cd "$(dirname "$0")"
S=(); P=()
for a in target/aars/*.aar; do
  d=target/aar/$(basename "$a" .aar)
  mkdir -p "$d"; unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d target/classes
  if [ -d "$d/res" ]; then
    # aapt 1 does not know the newer <id name="x"/> form
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    S+=(-S "$d/res")
  fi
  P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
pk=$(IFS=:; echo "${P[*]}")
mkdir -p target/generated-sources/r
# -m writes each package's R.java under its own folder; --extra-packages gives every library its R.
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pk" \
  -J target/generated-sources/r -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.teltenia.launcher.cool\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties

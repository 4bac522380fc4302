#!/bin/bash
# Compiles the app's resources and those of every unpacked AAR with aapt2, links them against Debian's
# framework-res.apk, writes R.java for the app and each library package, the resource APK (with src/main/assets) that
# Robolectric loads, and the test_config.properties that points Robolectric at it.
set -e
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$root/target/aars/x
out=$root/app/target
framework=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $out/res-zips $out/generated-sources/r $out/test-classes/com/android/tools
libs=() pkgs=()
for lib in $aars/*/; do
  name=$(basename $lib)
  grep -q main $lib/group || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $lib/AndroidManifest.xml | head -1)
  if [ -d $lib/res ] && [ -n "$(ls -A $lib/res)" ]; then
    zip=$out/res-zips/$name.zip
    [ -f $zip ] || aapt2 compile --dir $lib/res -o $zip
    libs+=(-R $zip)
  fi
  # androidx.cardview.R and androidx.test.core.R are the first commit's own copies
  case $pkg in ''|androidx.cardview|androidx.test.core) ;; *) pkgs+=($pkg) ;; esac
done
rm -f $out/res-zips/app.zip
if [ -d $root/src/main/res ]; then
  aapt2 compile --dir $root/src/main/res -o $out/res-zips/app.zip
  libs+=(-R $out/res-zips/app.zip)
fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
rm -rf $out/generated-sources/r/*
aapt2 link -o $out/app.ap_ -I $framework --manifest $root/src/main/AndroidManifest.xml \
  --auto-add-overlay --stable-ids $root/build/stable-ids.txt "${libs[@]}" -A $root/src/main/assets \
  --java $out/generated-sources/r --extra-packages $extra --no-version-vectors
cat > $out/test-classes/com/android/tools/test_config.properties <<EOT
android_resource_apk=$out/app.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.obvero.rpm
EOT

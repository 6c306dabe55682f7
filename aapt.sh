#!/usr/bin/env bash
# Called by the build (pom.xml, maven-antrun-plugin) with the AAR files in AARS and TEST_AARS:
# puts their classes on the class paths and makes R and target/app.ap_ with Debian's aapt.
set -e
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
res=''; pkgs=''
for a in $AARS; do
    d=target/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*'; fi
    if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
    pkgs="$pkgs:$(grep -o 'package="[^"]*' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
for a in $TEST_AARS; do
    d=target/aar/test-$(basename "$a" .aar)
    unzip -qo "$a" classes.jar -d "$d"
    unzip -qo "$d/classes.jar" -d target/test-classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    --extra-packages "${pkgs#:}" -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/app.ap_

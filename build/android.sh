#!/usr/bin/env bash
# Unpacks the AARs and the viewpagerindicator apklib that Maven copied into target/aar,
# puts their classes on the class paths, runs Debian's aapt for R and the resources
# package, and writes the config that Robolectric reads. Called by the pom (generate-sources).
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 aar, $2 dir, $3 classes dir
  [ -d "$2" ] && return 0
  mkdir -p "$2" "$3"
  (cd "$2" && jar xf "$1")
  for j in "$2"/classes.jar "$2"/libs/*.jar; do
    if [ -f "$j" ]; then j=$(realpath "$j"); (cd "$3" && jar xf "$j" && rm -rf META-INF); fi
  done
  return 0
}

mkdir -p $T/classes $T/test-classes $T/aars $T/assets $T/generated-sources/r
for a in $T/aar/main/*.aar; do unpack "$(realpath "$a")" "$T/aars/$(basename "$a" .aar)" $T/classes; done
for a in $T/aar/test/*.aar; do unpack "$(realpath "$a")" "$T/aars/test-$(basename "$a" .aar)" $T/test-classes; done

# viewpagerindicator: sources and res only; its bundled support jar stays out.
V=$T/apklib/viewpagerindicator
if [ ! -d $V ]; then
  mkdir -p $V && (cd $V && jar xf ../../aar/main/*.apklib)
  rm -rf $V/libs
  # android-all has a hidden protected hasDividerBeforeChildAt that the private copy would clash with
  sed -i 's/hasDividerBeforeChildAt/hasIcsDividerBeforeChildAt/g' $V/src/com/viewpagerindicator/IcsLinearLayout.java
fi

res=(-S src/main/res -S $V/res)
pkgs=(com.viewpagerindicator)
for d in $T/aars/*/; do
  case "$d" in *test-*) continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

AP=$T/resources.ap_
if [ ! -f $AP ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml $V/res -newer $AP 2>/dev/null | head -1)" ]; then
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    "${res[@]}" -A $T/assets --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J $T/generated-sources/r -F $AP
  rm -f $T/generated-sources/r/com/jallelio/xft/Manifest.java  # the app keeps its own Manifest.java
fi

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_resource_apk=$(realpath $AP)
android_custom_package=com.jallelio.xft
P

# Backend stand-in (stubs/server): a hosts file that sends every .example host the app names to
# this machine, and a self-signed certificate for its https hosts, trusted by the test JVM.
grep -rhoE '[a-z0-9.-]+\.example\b' src/main/java stubs | sort -u | sed "s/^/${BACKEND_ADDRESS:-127.0.0.1} /" > $T/hosts
if [ ! -f $T/backend-trust.p12 ]; then
  san=$(grep -rhoE 'https://[a-z0-9.-]+\.example' src/main/java stubs | sed 's|https://|dns:|' | sort -u | paste -sd,)
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend \
    -ext "SAN=$san" -keystore $T/backend.p12 -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias backend -keystore $T/backend.p12 -storepass changeit -file $T/backend.cer
  keytool -importcert -noprompt -alias backend -file $T/backend.cer -keystore $T/backend-trust.p12 \
    -storetype PKCS12 -storepass changeit
fi

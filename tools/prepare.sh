#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unzips the AARs' classes into target/classes,
# makes R.java for the app and for every library package with Debian's aapt (v1), the compiled
# resources (target/student.ap_) and Robolectric's test_config.properties, and the stand-in
# service's self-signed certificate for its host names (key store target/service.jks, trust store target/trust.jks).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res=(); pkgs=()
for f in "$T"/aar-files/*.aar; do
  d="$T/aars/$(basename "$f" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && unzip -qo "$f"); }
done
for d in "$T"/aars/*/; do
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && unzip -qo "$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && unzip -qo "$j"); done
  if [ -d "$d/res" ]; then
    [ -f "$d/res/values/values.xml" ] && sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/student.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/student.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.elrotix.student
PROPS
if [ ! -f "$T/service.jks" ]; then
  sans=$(grep -v '^#' stubs/service/hosts | awk '{for (i = 2; i <= NF; i++) printf "dns:%s,", $i}')
  keytool -genkeypair -keystore "$T/service.jks" -storepass changeit -keypass changeit -alias service \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost -ext "SAN=${sans}ip:127.0.0.1" >/dev/null 2>&1
  keytool -exportcert -keystore "$T/service.jks" -storepass changeit -alias service -file "$T/service.crt" >/dev/null 2>&1
  keytool -importcert -noprompt -keystore "$T/trust.jks" -storepass changeit -alias service -file "$T/service.crt" >/dev/null 2>&1
fi

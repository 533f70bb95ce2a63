#!/usr/bin/env bash
# Build step run by Maven in generate-sources: puts the classes of the support-library AARs on the
# class path (target/classes), makes R with Debian's aapt from the app's resources and theirs,
# writes the resource apk that Robolectric loads, and makes the stand-in page server's key.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/aar-x" "$out/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for aar in "$out"/aar/*.aar; do
    dir="$out/aar-x/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$out/classes"; fi
        done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

if [ ! -f "$out/stub-keystore.p12" ]; then
    keytool -genkeypair -alias page -keyalg RSA -keysize 2048 -validity 3650 -storetype PKCS12 \
        -keystore "$out/stub-keystore.p12" -storepass changeit -keypass changeit \
        -dname CN=web.whatsapp.com -ext SAN=dns:web.whatsapp.com 2>/dev/null
fi

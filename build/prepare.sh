#!/usr/bin/env bash
# Run by Maven (initialize): the Android build steps that Maven has no plugin for.
#  1. target/src-main: links to src/main/java and the stand-ins in stubs/android/java, less the
#     files in build/excluded-sources.txt.
#  2. The AARs' classes (with META-INF/*.kotlin_module) go into target/classes, on every class path.
#  3. Debian's aapt links the manifest, src/main/res and the AARs' res: R.java for the app and
#     each library package, and target/resources.ap_ that Robolectric loads.
#  4. gcc builds the crypt stand-in (stubs/crypt) into target/native.
#  5. Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
T=$top/target
APP_PKG=com.belvavo.proxy.syrorex
# Packages whose R.java is committed: their ids are pinned in res/values/public.xml.
OWN_R="com.belvavo.proxy.common com.belvavo.proxy.ad_moudle com.belvavo.proxy.internet com.belvavo.proxy.proxy"
# R classes of the project's own library packages, made by aapt from src/main/res.
OWN_LIB_R="com.syrorex.vpncore.base"

rm -rf "$T/src-main" && mkdir -p "$T/src-main" "$T/classes" "$T/aar" "$T/native" "$T/generated-sources/r"
cp -rs "$top/src/main/java/." "$top/stubs/android/java/." "$T/src-main/"
sed 's/#.*//;/^[[:space:]]*$/d' build/excluded-sources.txt | while read -r f; do rm -f "$T/src-main/$f"; done

res=() pkgs=($OWN_LIB_R)
for aar in "$T"/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then
        unzip -q -o "$aar" -d "$d"
        for jar in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
        done
        if [ -d "$d/res" ]; then
            # Debian's aapt is v1: rewrite the aapt2-only syntax it rejects.
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' \
                -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="fraction">\2</item>#g' {} +
            find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
    fi
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case " $OWN_R $APP_PKG " in *" $pkg "*) ;; *) pkgs+=("$pkg") ;; esac
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    stubs/crypt/crypt_tools.c -o "$T/native/libcrypt_tools.so" -lcrypto

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
android_merged_assets=$top/src/main/assets
PROPS

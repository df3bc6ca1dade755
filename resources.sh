#!/usr/bin/env bash
# Runs at generate-sources: extracts the classes of the AARs that Maven copied to target/aar
# (test-only ones into target/test-classes), then has aapt make R for the app and for each library
# package, and the binary resource file that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar/x $t/aar/res $t/generated-sources/r
mkdir -p $t/aar/x $t/aar/res/ids/values $t/classes $t/test-classes $t/generated-sources/r

res=() packages=()
for aar in $t/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/x/$name
    unzip -qo "$aar" -d "$dir"
    out=$t/test-classes
    [ -f "$t/aar/main/$name.aar" ] && out=$t/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out"
    done
    [ "$out" = $t/classes ] && [ -d "$dir/res" ] || continue
    # aapt v1 reads neither <id name=..> nor a format on a framework attribute in a styleable.
    cp -r "$dir/res" "$t/aar/res/$name"
    find "$t/aar/res/$name" -name '*.xml' -path '*/values*' -exec perl -pi -e \
        's/<id name=/<item type="id" name=/g; s/<\/id>/<\/item>/g;
         s/<attr format="[^"]*" name="android:/<attr name="android:/g;
         s/(<attr name="android:[^"]*") format="[^"]*"/$1/g' {} +
    res+=(-S "$t/aar/res/$name")
    package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
    # The project holds androidx.lifecycle.process.R itself.
    [ "$package" = androidx.lifecycle.process ] || packages+=("$package")
done

# Library layouts refer to @id/.. before any @+id defines it: declare every one, last.
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' $t/aar/res | sort -u | sed -E 's|@\+id/(.*)|<item type="id" name="\1"/>|'
    echo '</resources>'
} > $t/aar/res/ids/values/ids.xml

aapt package -f -m --auto-add-overlay --no-crunch \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -S $t/aar/res/ids \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

# Builds the app with npm, Maven and aapt2, then tests MainActivity on Robolectric.
set -e
npm ci
mvn -q dependency:copy-dependencies
T=target; D=$T/dependency; C=node_modules/@capacitor/android/capacitor/src/main; J=$(ls $D/*.jar | tr '\n' :); R=; P=
for a in $D/*.aar; do
  n=${a%.aar}; unzip -qo $a -d $n; J=$J$n/classes.jar:
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml)
  if [ -d $n/res ]; then aapt2 compile --dir $n/res -o $n.zip; R="$R -R $n.zip"; fi
done
aapt2 compile --dir $C/res -o $T/cap.zip
aapt2 compile --dir src/main/res -o $T/res.zip
awk '/class [a-z]+ /{t=$5} /int /{n=$4; if (t=="style") gsub("_",".",n); printf "com.tordarix.shuffleclub:%s/%s = 0x%x\n", t, n, $6}' src/main/java/com/tordarix/shuffleclub/R.java > $T/ids
aapt2 link -o $T/app.apk -I $D/android-all-*.jar --manifest src/main/AndroidManifest.xml -A src/main/assets -A $C/assets $R -R $T/cap.zip -R $T/res.zip --auto-add-overlay --java $T/gen --custom-package com.getcapacitor.android --extra-packages ${P#:} --stable-ids $T/ids
mkdir -p $T/classes
javac -d $T/classes -cp $J $(find src $C/java $T/gen -name '*.java')
java -cp $T/classes:src/test/resources:$J org.junit.runner.JUnitCore com.tordarix.shuffleclub.MainActivityTest

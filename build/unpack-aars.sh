#!/bin/bash
# Unpacks each AAR under $1/{main,test} into $1/x/<name>/ and gathers the classes of each group
# into one jar ($1/main.jar, $1/test.jar) that the app module puts on its class path.
set -e
dir=$1
for group in main test; do
  stamp=$dir/$group.jar
  newest=$(ls -t $dir/$group/*.aar | head -1)
  list=$(ls -l $dir/$group/*.aar | md5sum)
  if [ -f "$stamp" ] && [ "$stamp" -nt "$newest" ] && [ "$stamp" -nt "$0" ] && [ "$list" = "$(cat $dir/$group.list 2>/dev/null)" ]; then continue; fi
  rm -rf $dir/classes-$group && mkdir -p $dir/classes-$group
  for aar in $dir/$group/*.aar; do
    name=$(basename $aar .aar)
    rm -rf $dir/x/$name && mkdir -p $dir/x/$name
    unzip -q -o $aar -d $dir/x/$name
    for jar in $dir/x/$name/classes.jar $dir/x/$name/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d $dir/classes-$group -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    done
    echo $group > $dir/x/$name/group
  done
  (cd $dir/classes-$group && jar cf $stamp .)
  echo "$list" > $dir/$group.list
done

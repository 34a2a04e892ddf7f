# Writes one library's R.java: the symbols of its own R.txt (inside the AAR), with the ids of the
# merged table (aapt --output-text-symbols). Fields are non-final, as AGP makes library R classes.
# usage: awk -v pkg=androidx.core -f lib-r.awk merged/R.txt aar/R.txt > R.java
NR == FNR { key = $2 " " $3; if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); arr[key] = v } else val[key] = $4; next }
{
  key = $2 " " $3
  if ($1 == "int[]") {
    if (key in arr) v = arr[key]; else { v = "{ }"; missing++ }
    line = "    public static final int[] " $3 " = " v ";"
  } else {
    if (key in val) v = val[key]; else { v = "0"; missing++ }
    line = "    public static int " $3 " = " v ";"
  }
  if (!($2 in body)) order[++n] = $2
  body[$2] = body[$2] "\n  " line
}
END {
  print "package " pkg ";\n\npublic final class R {\n  private R() {}"
  for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n    private " order[i] "() {}" body[order[i]] "\n  }"
  print "}"
  if (missing) printf("lib-r.awk: %s: %d symbols not in the merged table (left 0)\n", pkg, missing) > "/dev/stderr"
}

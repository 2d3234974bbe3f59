#!/usr/bin/env python3
"""Writes the R class of every AAR package, holding only the names in that AAR's R.txt (as the
Android Gradle plugin does), with the values of the app's R.java that aapt wrote.
A full copy of the app's R for each of ~90 library packages would be hundreds of MB of source.
usage: aar-r.py APP_R_JAVA AAR_DIR OUT_DIR"""
import os, re, sys

app_r, aar_dir, out_dir = sys.argv[1:4]
src = open(app_r, encoding='utf-8').read()
values = {}  # (type, name) -> source text of the value
for cls in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
    kind, body = cls.group(1), cls.group(2)
    for m in re.finditer(r'public static final (int(?:\[\])?) (\w+)\s*=\s*([^;]*);', body, re.S):
        values[(kind, m.group(2))] = (m.group(1), m.group(3).strip())

done = set()
for d in sorted(os.listdir(aar_dir)):
    rtxt = os.path.join(aar_dir, d, 'R.txt')
    manifest = os.path.join(aar_dir, d, 'AndroidManifest.xml')
    if not os.path.isfile(rtxt) or os.path.getsize(rtxt) == 0 or not os.path.isfile(manifest):
        continue
    pkg = re.search(r'<manifest[^>]*package="([^"]+)"', open(manifest, encoding='utf-8').read(), re.S).group(1)
    fields = {}
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) >= 3 and (parts[1], parts[2]) in values:
            fields.setdefault(parts[1], set()).add(parts[2])
    if pkg in done:
        continue
    done.add(pkg)
    out = ['package %s;\n\npublic final class R {' % pkg]
    for kind in sorted(fields):
        out.append('    public static final class %s {' % kind)
        for name in sorted(fields[kind]):
            typ, val = values[(kind, name)]
            out.append('        public static final %s %s = %s;' % (typ, name, val))
        out.append('    }')
    out.append('}\n')
    path = os.path.join(out_dir, *pkg.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write('\n'.join(out))

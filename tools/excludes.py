#!/usr/bin/env python3
"""Finds which files of src/main/java compile, and writes the others into pom.xml's exclude list.

Run from the repository root after `mvn -q clean generate-sources dependency:build-classpath
-Dmdep.outputFile=target/cp.txt` (so that target/classes holds only the AAR classes). javac is
run over src/main/java, stubs/ and the generated R classes; each file with an error is left out
and javac runs again, until what is left compiles. Each left-out file is grouped by what its
errors name, in the order of GROUPS; a file that only fails through another left-out file goes
under the last group.
"""
import os, re, subprocess, sys, tempfile

GROUPS = [
    ('obfuscated library names', r'\b(b\.k\.a|b\.g\.e|d\.[a-z]\.|e\.a|h\.[a-z]\b|h\.[a-z]_2|[a-z]_2)\b|package h '),
    ('IM and video-call SDKs', r'cn\.jpush|cn\.jmessage|cn\.jiguang|JMessageClient|BasicCallback|JMRTC|JMRtc|Conversation\b|UserInfo\b'),
    ('libraries that are not served', r'com\.androidkun|com\.dmcbig|com\.cjt2325|com\.github\.chrisbanes|com\.sina|cn\.smssdk|banner\.widget|com\.amap|XTabLayout|JCameraView|PhotoView|Media\b'),
    ('resources not written yet (layouts, ids, art)', r'location: class R\b|package R\b|symbol:\s+variable \w+\s+location: class (id|layout|mipmap|drawable|color|string|style|array|dimen|anim|styleable)\b'),
    ('missing own classes and members', r'.'),
]
LAST = 'waits on the files above'

root = os.getcwd()
cp = open('target/cp.txt').read().strip() + os.pathsep + 'target/classes'
sources = []
for top in ('src/main/java', 'stubs', 'target/generated-sources/r'):
    for d, _, names in os.walk(top):
        sources += [os.path.join(d, n) for n in names if n.endswith('.java')]
left, reasons = set(), {}
out = tempfile.mkdtemp()
first = True
while True:
    todo = [s for s in sources if s not in left]
    with open(os.path.join(out, 'files'), 'w') as f:
        f.write('\n'.join(todo))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-encoding', 'UTF-8', '-proc:none',
                        '-implicit:none', '-d', out, '-cp', cp, '@' + os.path.join(out, 'files')],
                       capture_output=True, text=True)
    bad = {}
    for m in re.finditer(r'^(\S+\.java):\d+: error: (.*(?:\n(?!\S+\.java:\d+: ).*)*)', r.stderr, re.M):
        bad.setdefault(m.group(1), []).append(m.group(2))
    if not bad:
        break
    for path, errors in bad.items():
        if not path.startswith('src/main/java'):
            sys.exit('%s must compile: %s' % (path, errors[0]))
        left.add(path)
        text = '\n'.join(errors)
        reasons[path] = next((name for name, pattern in (GROUPS if first else GROUPS[:-1])
                              if re.search(pattern, text)), LAST)
    first = False

lines = []
for name in [g for g, _ in GROUPS] + [LAST]:
    files = sorted(p for p, g in reasons.items() if g == name)
    if files:
        lines.append('            <!-- %s: %d files -->' % (name, len(files)))
        lines += ['            <exclude>%s</exclude>' % p[len('src/main/java/'):] for p in files]
pom = open('pom.xml', encoding='utf-8').read()
pom = re.sub(r'(<excludes>\n).*?(\s*</excludes>)', lambda m: m.group(1) + '\n'.join(lines) + m.group(2), pom, flags=re.S)
open('pom.xml', 'w', encoding='utf-8').write(pom)
print('%d of %d files left out' % (len(left), len([s for s in sources if s.startswith('src/main/java')])))

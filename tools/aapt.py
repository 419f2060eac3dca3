#!/usr/bin/env python3
"""Resource step of the build (run by Maven in generate-sources).

Takes each AAR that Maven copied to target/aars: puts its classes.jar on the class path
(unzipped into target/classes) and hands its res/ to Debian's aapt together with the app's own
src/main/res and src/main/assets. aapt makes com.garvebex.life.R and the R class of every AAR
package that has resources (one id space, final ids), and target/resources.ap_, the compiled
resources that Robolectric loads. Debian's aapt is version 1 and its framework-res.apk is API 29,
so the AAR resources are first brought to a form that they accept: <id> and <macro> tags written
out, percentage dimens inlined, qualifiers above v29 and the API 31 attribute android:lStar left
out (its styleable index is kept under the old name so that the libraries' code finds it).
"""
import os, re, shutil, subprocess, sys, zipfile

target = os.path.abspath(sys.argv[1])
base = os.path.dirname(target)
aars = os.path.join(target, 'aars')
classes = os.path.join(target, 'classes')
fixed = os.path.join(target, 'aar-res')
gen = os.path.join(target, 'generated-sources', 'r')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def fix_res(src, dst):
    values = {}
    files = []
    for root, _, names in os.walk(src):
        for name in names:
            path = os.path.join(root, name)
            files.append(path)
            if name.endswith('.xml') and os.path.basename(root).startswith('values'):
                text = open(path, encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', text, re.S):
                    values['macro/' + m.group(1)] = m.group(2).strip()
                for m in re.finditer(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', text):
                    values['dimen/' + m.group(1)] = m.group(2)
    for path in files:
        rel = os.path.relpath(path, src)
        level = re.search(r'-v(\d+)', rel.split(os.sep)[0])
        if level and int(level.group(1)) > 29:
            continue
        out = os.path.join(dst, rel)
        os.makedirs(os.path.dirname(out), exist_ok=True)
        if not path.endswith('.xml'):
            shutil.copy(path, out)
            continue
        text = open(path, encoding='utf-8').read()
        text = re.sub(r'<macro name="[^"]+">.*?</macro>\s*', '', text, flags=re.S)
        text = re.sub(r'<dimen name="[^"]+">[0-9.]+%</dimen>\s*', '', text)
        for _ in range(5):
            text = re.sub(r'@(macro|dimen)/([\w.]+)',
                          lambda m: values.get(m.group(1) + '/' + m.group(2), m.group(0)), text)
        text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
        text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
        text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
        if not os.path.basename(os.path.dirname(out)).startswith('values'):
            text = text.replace('"@id/', '"@+id/')
        open(out, 'w', encoding='utf-8').write(text)


def dedupe(match):
    seen, lines = set(), []
    for line in match.group(0).split('\n'):
        attr = re.search(r'<attr name="([^"]+)"\s*/>', line)
        if attr:
            if attr.group(1) in seen:
                continue
            seen.add(attr.group(1))
        lines.append(line)
    return '\n'.join(lines)


def main():
    os.makedirs(classes, exist_ok=True)
    shutil.rmtree(fixed, ignore_errors=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    args = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-J', gen,
            '-M', os.path.join(base, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
            '-F', os.path.join(target, 'resources.ap_'),
            '-A', os.path.join(base, 'src/main/assets'), '-S', os.path.join(base, 'src/main/res')]
    packages = []
    for name in sorted(n[:-4] for n in os.listdir(aars) if n.endswith('.aar')):
        aar = os.path.join(aars, name)
        shutil.rmtree(aar, ignore_errors=True)
        with zipfile.ZipFile(aar + '.aar') as z:
            z.extractall(aar)
        jar = os.path.join(aar, 'classes.jar')
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF')])
        res = os.path.join(aar, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fix_res(res, os.path.join(fixed, name))
            args += ['-S', os.path.join(fixed, name)]
            manifest = open(os.path.join(aar, 'AndroidManifest.xml'), encoding='utf-8').read()
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    args += ['--extra-packages', ':'.join(packages)]
    subprocess.run(args, check=True)
    for root, _, names in os.walk(gen):
        for name in names:
            path = os.path.join(root, name)
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'(\s*)public static final int ColorStateListItem_lStar = (\d+);',
                          r'\g<0>\1public static final int ColorStateListItem_android_lStar = \2;', text)
            open(path, 'w', encoding='utf-8').write(text)
    config = os.path.join(classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_custom_package=com.garvebex.life\n')
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % os.path.join(base, 'src/main/assets'))


main()

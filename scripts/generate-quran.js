// Writes the Quran text that the app reads into the build output (too large for git):
//   <out>/res/values/quran.xml        every array the code names, spelled as the code spells it
//   <out>/assets/trans_jalandhry.xml  translation 105 in TranslationParser's format
// The source is the npm package quran-json. The array names are taken from the code's own
// "case N: ... R.array.NAME" lines, so each array holds the surah that its case gives.
// No served package has the Mohsin Khan, Dr. Ghali or Jalandhry texts: those get a placeholder
// line per verse.
const fs = require('fs');
const path = require('path');

const out = process.argv[2];
const src = path.join(__dirname, '..', 'src', 'main', 'java', 'com', 'calridex', 'qurankareem', 'util');
const dist = path.join(__dirname, '..', 'node_modules', 'quran-json', 'dist');
const quran = JSON.parse(fs.readFileSync(path.join(dist, 'quran_en.json'), 'utf8'));
const transliteration = JSON.parse(fs.readFileSync(path.join(dist, 'quran_transliteration.json'), 'utf8'));

const escape = (s) => String(s)
	.replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;')
	.replace(/\\/g, '\\\\').replace(/'/g, "\\'").replace(/"/g, '\\"')
	.replace(/@/g, '\\@').replace(/\?/g, '\\?');
const arrays = new Map();
const stringArray = (name, items) => arrays.set(name,
	`  <string-array name="${name}">\n${items.map((i) => `    <item>${escape(i)}</item>`).join('\n')}\n  </string-array>`);

const placeholder = (name, surah, verse) => `${name} ${surah}:${verse}: this translation is not bundled with this build.`;
const verseTexts = (prefix, surah) => {
	const chapter = quran[surah - 1];
	if (prefix.startsWith('usm') || prefix.startsWith('xbzar')) return chapter.verses.map((v) => v.text);
	if (prefix.startsWith('trans_sahih_inter')) return chapter.verses.map((v) => v.translation);
	if (prefix.startsWith('trans_transliteration')) return transliteration[surah - 1].verses.map((v) => v.transliteration);
	if (prefix.startsWith('trans_mohsin_khan')) return chapter.verses.map((v) => placeholder('Mohsin Khan', surah, v.id));
	if (prefix.startsWith('trans_dr_ghali')) return chapter.verses.map((v) => placeholder('Dr. Ghali', surah, v.id));
	throw new Error('No source for array ' + prefix);
};

// TranslationUtil: "case N: data = ...R.array.NAME" where N is the zero-based surah position.
const translationUtil = fs.readFileSync(path.join(src, 'TranslationUtil.java'), 'utf8');
for (const m of translationUtil.matchAll(/case (\d+): (?:data|translation) = [^;]*R\.array\.(\w+)/g)) {
	stringArray(m[2], verseTexts(m[2], Number(m[1]) + 1));
}

// Util.loadDescription: "case N: description = ...R.array.NAME" where N is the surah number.
const util = fs.readFileSync(path.join(src, 'Util.java'), 'utf8');
for (const m of util.matchAll(/case (\d+):\s*description = [^;]*R\.array\.(\w+)/g)) {
	const c = quran[Number(m[1]) - 1];
	stringArray(m[2], [
		`Surah ${c.id}: ${c.transliteration} (${c.name})`,
		`Meaning: ${c.translation}`,
		`Revealed in: ${c.type === 'meccan' ? 'Mecca' : 'Medina'}`,
		`Verses: ${c.total_verses}`,
	]);
}

stringArray('surahs', quran.map((c) => c.transliteration));
stringArray('surahs_arabic', quran.map((c) => c.name));
stringArray('surah_meaning', quran.map((c) => c.translation));
stringArray('surah_location', quran.map((c) => (c.type === 'meccan' ? 'Meccan' : 'Medinan')));
arrays.set('verse_count', `  <integer-array name="verse_count">\n${quran.map((c) => `    <item>${c.total_verses}</item>`).join('\n')}\n  </integer-array>`);

fs.mkdirSync(path.join(out, 'res', 'values'), { recursive: true });
fs.writeFileSync(path.join(out, 'res', 'values', 'quran.xml'),
	`<?xml version="1.0" encoding="utf-8"?>\n<resources>\n${[...arrays.values()].join('\n')}\n</resources>\n`);

const xml = (s) => String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/"/g, '&quot;');
const suras = quran.map((c) => `<sura index="${c.id}">${c.verses.map((v) =>
	`<aya index="${v.id}" text="${xml(placeholder('Jalandhry', c.id, v.id))}"/>`).join('')}</sura>`);
fs.mkdirSync(path.join(out, 'assets'), { recursive: true });
fs.writeFileSync(path.join(out, 'assets', 'trans_jalandhry.xml'),
	`<?xml version="1.0" encoding="utf-8"?>\n<quran>\n${suras.join('\n')}\n</quran>\n`);
console.log(`generate-quran: ${arrays.size} arrays, ${quran.length} surahs`);
